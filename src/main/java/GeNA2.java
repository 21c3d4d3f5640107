/*
 * Adds a GeNA2Action labelled "GeNA2" to the Cytoscape Operations menu when the plugin is
 * constructed.
 */
import cytoscape.Cytoscape;
import cytoscape.plugin.CytoscapePlugin;

public class GeNA2 extends CytoscapePlugin {

    protected GeNA2Action action_;

    public GeNA2() {
        action_ = new GeNA2Action("GeNA2");
        Cytoscape.getDesktop().getCyMenus().getOperationsMenu().add(action_);
    }

}
