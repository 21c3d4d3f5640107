import cytoscape.Cytoscape;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class GeNA2Action extends AbstractAction {

    private GeNA2MainDialog window_;
    private GeNA2EngineProxy engine_proxy_;

    /**
     * Initialize GeNA2 action
     * 
     * @param name label used for GeNA2 action
     */
    GeNA2Action(String name) {
        super(name);

        window_ = null;
        engine_proxy_ = null;
    }

    /**
     * Function gets triggered by Cytoscape when user select GeNA2 from menu.
     * First, it initializes GeNA2 engine, then it shows the main dialog.
     */
    public void actionPerformed(ActionEvent evt) {

        try {
            // The first call creates a new engine; after that the stored proxy and its process are
            // reused on every menu click.
            engine_proxy_ = getEngineProxy();
            if (!engine_proxy_.isActive()) {
                try {
                    engine_proxy_.open();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(Cytoscape.getDesktop(),
                            "Could not initialize GeNA2 engine!\n" + ex.getMessage(),
                            "GeNA2 Engine Init Error",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            // if the engine is still not running, try opening it once more
            if (!engine_proxy_.isActive()) {                
                    // If this second attempt fails, the error goes to the outer catch and shows
                    // the generic "GeNA2 Init Error" dialog.
                    engine_proxy_.open();
            }

            // The dialog is created once; later clicks only refresh it, so it keeps its state
            // between uses.
            if (window_ == null) {
                window_ = new GeNA2MainDialog();
            } else {
                window_.refresh();
            }

            // The proxy is set again on every click, after the dialog is created or refreshed.
            window_.setEngineProxy(engine_proxy_);

            window_.setVisible(true);

            window_.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(Cytoscape.getDesktop(), ex.getMessage(),
                        "GeNA2 Init Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Only the caller's assignment stores the new engine, so this returns a fresh GeNA2EngineExec
     * until actionPerformed keeps one.
     */
    private GeNA2EngineProxy getEngineProxy() {
        if (engine_proxy_ == null)
            return new GeNA2EngineExec();

        return engine_proxy_;
    }

}
