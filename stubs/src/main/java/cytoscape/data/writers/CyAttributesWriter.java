/*
 * Stand-in for the Cytoscape 2 API (cytoscape.data.writers.CyAttributesWriter), not the real
 * host: writes one attribute as its name line, then "identifier = value" lines.
 */
package cytoscape.data.writers;

import cytoscape.data.CyAttributes;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class CyAttributesWriter {

    private final CyAttributes attributes;
    private final String name;
    private final Writer writer;

    public CyAttributesWriter(CyAttributes attributes, String name, Writer writer) {
        this.attributes = attributes;
        this.name = name;
        this.writer = writer;
    }

    public void writeAttributes() throws IOException {
        writer.write(name + "\n");
        for (Map.Entry<String, Object> entry : attributes.getValues(name).entrySet())
            writer.write(entry.getKey() + " = " + entry.getValue() + "\n");
        writer.flush();
    }
}
