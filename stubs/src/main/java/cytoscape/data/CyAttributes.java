/*
 * Stand-in for the Cytoscape 2 API (cytoscape.data.CyAttributes), not the real host: named
 * attributes, each a typed value per object identifier. The first value set fixes the type.
 */
package cytoscape.data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CyAttributes {

    public static final byte TYPE_UNDEFINED = 0;
    public static final byte TYPE_INTEGER = 1;
    public static final byte TYPE_FLOATING = 2;
    public static final byte TYPE_STRING = 3;

    private final Map<String, Map<String, Object>> values = new LinkedHashMap<String, Map<String, Object>>();
    private final Map<String, Byte> types = new HashMap<String, Byte>();

    public synchronized String[] getAttributeNames() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized boolean hasAttribute(String id, String name) {
        return values.containsKey(name) && values.get(name).containsKey(id);
    }

    public synchronized byte getType(String name) {
        Byte type = types.get(name);
        return (type == null) ? TYPE_UNDEFINED : type;
    }

    /** Host side (and the reader): sets one value. */
    public synchronized void setAttribute(String id, String name, Object value) {
        if (!values.containsKey(name)) {
            values.put(name, new LinkedHashMap<String, Object>());
            types.put(name, value instanceof Integer ? TYPE_INTEGER
                    : value instanceof Double ? TYPE_FLOATING : TYPE_STRING);
        }
        values.get(name).put(id, value);
    }

    /** Host side: one value, or null. */
    public synchronized Object getAttribute(String id, String name) {
        return hasAttribute(id, name) ? values.get(name).get(id) : null;
    }

    /** For the writer: a copy of one attribute's values by identifier. */
    public synchronized Map<String, Object> getValues(String name) {
        Map<String, Object> map = values.get(name);
        return new LinkedHashMap<String, Object>(map == null ? new HashMap<String, Object>() : map);
    }
}
