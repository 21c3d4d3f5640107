/*
 * Stand-in for the Cytoscape 2 API (cytoscape.CyNetwork), not the real host: a titled graph of
 * named nodes and edges with a node selection.
 */
package cytoscape;

import giny.model.Edge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CyNetwork {

    private final String title;
    private final Set<String> nodes = new LinkedHashSet<String>();
    private final List<Edge> edges = new ArrayList<Edge>();
    private final Set<String> selectedNodes = new LinkedHashSet<String>();

    public CyNetwork(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Host side: adds a node by name. */
    public synchronized void addNode(String name) {
        nodes.add(name);
    }

    /** Host side: adds an edge and its end nodes. */
    public synchronized Edge addEdge(String source, String interaction, String target) {
        addNode(source);
        addNode(target);
        Edge edge = new Edge(source, interaction, target);
        edges.add(edge);
        return edge;
    }

    /** The node names, in the order they were added. */
    public synchronized Set<String> getNodes() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(nodes));
    }

    public synchronized Iterator<Edge> edgesIterator() {
        return new ArrayList<Edge>(edges).iterator();
    }

    /** A copy of the selection; each element is a node name. */
    public synchronized Set<String> getSelectedNodes() {
        return new LinkedHashSet<String>(selectedNodes);
    }

    /** Host side: replaces the selection with the named nodes of this network. */
    public synchronized void setSelectedNodes(Collection<String> names) {
        selectedNodes.clear();
        for (String name : names)
            if (nodes.contains(name))
                selectedNodes.add(name);
    }
}
