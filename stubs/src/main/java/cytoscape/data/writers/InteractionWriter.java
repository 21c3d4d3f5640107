/*
 * Stand-in for the Cytoscape 2 API (cytoscape.data.writers.InteractionWriter), not the real
 * host: writes a network as "source<TAB>interaction<TAB>target" lines, and a node without
 * edges as its name alone.
 */
package cytoscape.data.writers;

import cytoscape.CyNetwork;
import giny.model.Edge;

import java.io.IOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class InteractionWriter {

    public static void writeInteractions(CyNetwork network, Writer writer) throws IOException {
        Set<String> linked = new HashSet<String>();
        for (Iterator<Edge> iter = network.edgesIterator(); iter.hasNext();) {
            Edge edge = iter.next();
            writer.write(edge.getSource() + "\t" + edge.getInteraction() + "\t" + edge.getTarget() + "\n");
            linked.add(edge.getSource());
            linked.add(edge.getTarget());
        }
        for (String node : network.getNodes())
            if (!linked.contains(node))
                writer.write(node + "\n");
    }
}
