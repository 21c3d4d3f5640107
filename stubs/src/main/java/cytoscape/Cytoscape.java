/*
 * Stand-in for the Cytoscape 2 API (cytoscape.Cytoscape), not the real host: the static entry
 * point that hands out the desktop, the current network and the global attribute tables.
 */
package cytoscape;

import cytoscape.data.CyAttributes;
import cytoscape.view.CytoscapeDesktop;

public class Cytoscape {

    private static final CyNetwork NULL_NETWORK = new CyNetwork("");
    private static final CyAttributes EDGE_ATTRIBUTES = new CyAttributes();
    private static final CyAttributes NODE_ATTRIBUTES = new CyAttributes();

    private static CytoscapeDesktop desktop;
    private static CyNetwork currentNetwork = NULL_NETWORK;

    public static synchronized CytoscapeDesktop getDesktop() {
        if (desktop == null)
            desktop = new CytoscapeDesktop();
        return desktop;
    }

    /** The null network when no network is current. */
    public static synchronized CyNetwork getCurrentNetwork() {
        return currentNetwork;
    }

    /** Host side: makes the network current; null makes the null network current. */
    public static synchronized void setCurrentNetwork(CyNetwork network) {
        currentNetwork = (network == null) ? NULL_NETWORK : network;
    }

    public static CyNetwork getNullNetwork() {
        return NULL_NETWORK;
    }

    public static CyAttributes getEdgeAttributes() {
        return EDGE_ATTRIBUTES;
    }

    public static CyAttributes getNodeAttributes() {
        return NODE_ATTRIBUTES;
    }
}
