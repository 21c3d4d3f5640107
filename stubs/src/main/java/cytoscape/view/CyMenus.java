/*
 * Stand-in for the Cytoscape 2 API (cytoscape.view.CyMenus), not the real host: holds the
 * Operations menu that plug-ins add their actions to.
 */
package cytoscape.view;

import javax.swing.JMenu;

public class CyMenus {

    private final JMenu operationsMenu = new JMenu("Plugins");

    public JMenu getOperationsMenu() {
        return operationsMenu;
    }
}
