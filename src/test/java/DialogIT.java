/*
 * Drives the GeNA2 main window through HostFixture to check five things: Refresh rereads the
 * current network, its seed selection and its edge attribute names; the enable box switches the
 * advanced controls; Close disposes the window while a reopened one keeps the same engine; the
 * About tab shows the bundle version; and node values weight a run. One plug-in instance is loaded
 * for the whole class. Each test builds its own network and makes it current before opening the
 * window. Cytoscape's attribute tables are static, so values set by one test stay visible to later
 * ones.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/** Refresh, Advanced options, Close, the About tab and node values. */
public class DialogIT {

    private static Object plugin;

    @BeforeClass
    public static void load() throws Exception {
        plugin = HostFixture.loadPlugin();
    }

    /**
     * Reads the action's engine_proxy_ field afresh on each call, so a test can compare the
     * instance before and after reopening the window.
     */
    private static Object engine() throws Exception {
        return HostFixture.field(HostFixture.field(plugin, "action_"), "engine_proxy_");
    }

    @Test
    public void refreshRereadsNetworkSeedsAndWeights() throws Exception {
        CyNetwork network = HostFixture.network("refresh", "A B", "B C");
        network.setSelectedNodes(Arrays.asList("A"));
        Cytoscape.getEdgeAttributes().setAttribute("A (pp) B", "weight", 1.0);
        Window window = HostFixture.open(plugin);
        JComboBox weights = (JComboBox) HostFixture.field(window, "WeightComboBox");
        JLabel status = (JLabel) HostFixture.field(window, "StatusLabel");
        weights.setSelectedItem("weight");
        status.setText("Done");

        // These changes come after the window opened, so the checks below hold only if Refresh
        // rereads them; the earlier choice of weight must survive, and the status goes back from
        // Done to Ready.
        network.setSelectedNodes(Arrays.asList("A", "C"));
        Cytoscape.getEdgeAttributes().setAttribute("B (pp) C", "confidence", 0.5);
        HostFixture.click(window, "RefreshButton");
        assertEquals("2", HostFixture.text(window, "GenesNameLabel"));
        assertEquals("confidence", weights.getItemAt(weights.getItemCount() - 1));
        assertEquals("weight", weights.getSelectedItem());
        assertEquals("Ready", status.getText());
    }

    @Test
    public void enableSwitchesAdvancedOptions() throws Exception {
        HostFixture.network("advanced", "A B");
        Window window = HostFixture.open(plugin);
        String[] controls = {"BackProbabilityLabel", "BackProbabilitySpinner", "IterationsLabel", "IterationsSpinner"};
        // The first click is expected to enable all four controls and the second to disable them
        // again.
        for (boolean enabled : new boolean[] {true, false}) {
            HostFixture.click(window, "EnableCheckBox");
            for (String control : controls)
                assertEquals(control, enabled, ((Component) HostFixture.field(window, control)).isEnabled());
        }
    }

    @Test
    public void closeDisposesAndReopenReusesEngine() throws Exception {
        CyNetwork network = HostFixture.network("close", "A B");
        network.setSelectedNodes(Arrays.asList("A"));
        Window window = HostFixture.open(plugin);
        Object engine = engine();
        HostFixture.click(window, "CloseButton");
        // Close leaves the window undisplayable; the reopened window must share the same engine
        // and still finish a run with Done.
        assertFalse(window.isDisplayable());

        Window reopened = HostFixture.open(plugin);
        assertSame(engine, engine());
        HostFixture.go(reopened);
        assertEquals("Done", HostFixture.text(reopened, "StatusLabel"));
    }

    @Test
    public void aboutTabShowsVersionAuthorsAndIcon() throws Exception {
        HostFixture.network("about", "A B");
        Window window = HostFixture.open(plugin);
        // The bundle is read through the plug-in's class loader, which covers GeNA2.jar, and the
        // expected text adds the JVM's os.name and os.arch.
        String version = ResourceBundle.getBundle("GeNA2", Locale.ROOT, plugin.getClass().getClassLoader())
                .getString("VERSION");
        assertEquals("Version: " + version + " on " + System.getProperty("os.name") + " ("
                + System.getProperty("os.arch") + ")",
                HostFixture.text(window, "AboutVersion"));
        assertTrue(((JTextArea) HostFixture.field(window, "AboutTextArea")).getText().contains("Authors:"));
        assertTrue(((JLabel) HostFixture.field(window, "AboutIcon")).getIcon().getIconWidth() > 0);
        assertNotNull(window.getIconImages().get(0));
    }

    @Test
    public void nodeValuesWeightTheNextRun() throws Exception {
        CyNetwork network = HostFixture.network("values", "A B", "C");
        network.setSelectedNodes(Arrays.asList("A", "C"));
        Cytoscape.getNodeAttributes().setAttribute("A", "value", 3);
        Cytoscape.getNodeAttributes().setAttribute("C", "value", -1.0);
        Window window = HostFixture.open(plugin);
        ((javax.swing.JCheckBox) HostFixture.field(window, "DirectedCheckBox")).setSelected(true);
        ((javax.swing.JSpinner) HostFixture.field(window, "BackProbabilitySpinner")).setValue(0.5);

        // Hands the node attribute to the engine directly; A holds an Integer and C a Double, so
        // both number types have to be accepted.
        HostFixture.call(engine(), "setNodeAttr", network, "value");
        HostFixture.go(window);
        assertEquals(0.375, HostFixture.rank("A", "GeneRank"), 1e-12);
        assertEquals(0.1875, HostFixture.rank("B", "GeneRank"), 1e-12);
        assertEquals(0.125, HostFixture.rank("C", "GeneRank"), 1e-12);
    }
}
