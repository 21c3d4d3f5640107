/*
 * Stand-in for the Cytoscape 2 API (cytoscape.data.readers.CyAttributesReader), not the real
 * host: reads one attribute (name line, then "identifier = value" lines) until readLine() gives
 * null. A name line ending in " (class=java.lang.Double)" (or Integer, String) fixes the type;
 * otherwise it is Integer if every value is one, else Double if every value is a number, else
 * String. A BufferedReader is read as it is and left open.
 */
package cytoscape.data.readers;

import cytoscape.data.CyAttributes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CyAttributesReader {

    private static final String CLASS = " (class=";

    public static void loadAttributes(CyAttributes attributes, Reader reader) throws IOException {
        BufferedReader in = (reader instanceof BufferedReader) ? (BufferedReader) reader : new BufferedReader(reader);
        String name = in.readLine();
        if (name == null)
            return;
        List<String> classes = Arrays.asList("java.lang.Integer", "java.lang.Double", "java.lang.String");
        int cls = name.indexOf(CLASS);
        if (cls >= 0) {
            classes = Collections.singletonList(name.substring(cls + CLASS.length(), name.lastIndexOf(')')));
            name = name.substring(0, cls);
        }
        name = name.trim();

        Map<String, String> text = new LinkedHashMap<String, String>();
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            int eq = line.indexOf(" = ");
            if (eq >= 0)
                text.put(line.substring(0, eq).trim(), line.substring(eq + 3).trim());
        }

        for (int i = 0; ; i++) {
            try {
                Map<String, Object> values = new LinkedHashMap<String, Object>();
                for (Map.Entry<String, String> entry : text.entrySet())
                    values.put(entry.getKey(), value(classes.get(i), entry.getValue()));
                for (Map.Entry<String, Object> entry : values.entrySet())
                    attributes.setAttribute(entry.getKey(), name, entry.getValue());
                return;
            } catch (NumberFormatException ex) {
                if (i == classes.size() - 1)
                    throw ex;
            }
        }
    }

    private static Object value(String cls, String text) {
        if (cls.equals("java.lang.Integer"))
            return Integer.valueOf(text);
        if (cls.equals("java.lang.Double"))
            return Double.valueOf(text);
        return text;
    }
}
