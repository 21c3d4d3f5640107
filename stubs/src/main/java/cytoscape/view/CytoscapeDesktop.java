/*
 * Stand-in for the Cytoscape 2 API (cytoscape.view.CytoscapeDesktop), not the real host: the
 * main window, whose menu bar holds the Operations menu.
 */
package cytoscape.view;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

public class CytoscapeDesktop extends JFrame {

    private final CyMenus cyMenus = new CyMenus();

    public CytoscapeDesktop() {
        super("Cytoscape");
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(cyMenus.getOperationsMenu());
        setJMenuBar(menuBar);
    }

    public CyMenus getCyMenus() {
        return cyMenus;
    }
}
