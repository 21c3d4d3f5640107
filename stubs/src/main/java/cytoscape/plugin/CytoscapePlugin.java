/*
 * Stand-in for the Cytoscape 2 API (cytoscape.plugin.CytoscapePlugin), not the real host: the
 * base class of a plug-in, which the host creates by its no-argument constructor.
 */
package cytoscape.plugin;

public abstract class CytoscapePlugin {
}
