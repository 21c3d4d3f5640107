/*
 * Checks the messages GeNA2 shows in two situations: when Go! meets a missing rank attribute name,
 * network or seed set, or non-numeric or missing edge weights, and when the engine cannot start.
 * One window is opened for the class and reused. Before each test a fresh three-node path is made
 * current with seed A, the rank attribute is reset, and Refresh rereads the network.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The error paths of opening GeNA2 and of Go!. */
public class ErrorPathsIT {

    private static Object plugin;
    private static Window window;
    private CyNetwork network;

    @BeforeClass
    public static void open() throws Exception {
        plugin = HostFixture.loadPlugin();
        HostFixture.network("errors", "A B");
        window = HostFixture.open(plugin);
    }

    @Before
    public void reset() throws Exception {
        network = HostFixture.network("errors", "A B", "B C");
        network.setSelectedNodes(Arrays.asList("A"));
        ((JTextField) HostFixture.field(window, "RankAttrTextField")).setText("GeneRank");
        HostFixture.click(window, "RefreshButton");
    }

    /**
     * Selects the weight attribute by name, which must already be in the combo box, so tests that
     * add an attribute press Refresh first.
     */
    private String goWithMessage(String weight) throws Exception {
        ((javax.swing.JComboBox) HostFixture.field(window, "WeightComboBox")).setSelectedItem(weight);
        return HostFixture.goWithMessage(window);
    }

    @Test
    public void goChecksRankAttributeNetworkAndSeeds() throws Exception {
        ((JTextField) HostFixture.field(window, "RankAttrTextField")).setText("");
        assertEquals("GeNA2 Error: Rank Attribute name not set!", goWithMessage("unweighted"));
        assertEquals("Error!", HostFixture.text(window, "StatusLabel"));

        ((JTextField) HostFixture.field(window, "RankAttrTextField")).setText("GeneRank");
        network.setSelectedNodes(Collections.<String>emptyList());
        assertEquals("GeNA2 Error: No seed genes selected!", goWithMessage("unweighted"));

        // setCurrentNetwork maps null to the untitled null network. Seeds are still empty here, so
        // this message shows that the network check comes before the seed check.
        Cytoscape.setCurrentNetwork(null);
        assertEquals("GeNA2 Error: Network not selected!", goWithMessage("unweighted"));
    }

    @Test
    public void nonNumericWeightIsAnError() throws Exception {
        Cytoscape.getEdgeAttributes().setAttribute("A (pp) B", "label", "strong");
        Cytoscape.getEdgeAttributes().setAttribute("B (pp) C", "label", "weak");
        HostFixture.click(window, "RefreshButton");
        assertEquals("GeNA2 Error: Edge A (pp) B has incorrect weight!", goWithMessage("label"));
        assertEquals("Error!", HostFixture.text(window, "StatusLabel"));
    }

    @Test
    public void missingWeightWarnsAndRunGoesOn() throws Exception {
        Cytoscape.getEdgeAttributes().setAttribute("A (pp) B", "partial", 2.0);
        HostFixture.click(window, "RefreshButton");
        // Only A (pp) B has partial. The missing weight on B (pp) C is reported, yet the run still
        // ends Done and all three nodes get GeneRank.
        assertEquals("GeNA2 Error: Edge B (pp) C has no weight!", goWithMessage("partial"));
        assertEquals("Done", HostFixture.text(window, "StatusLabel"));
        assertEquals(3, Cytoscape.getNodeAttributes().getValues("GeneRank").size());
    }

    @Test
    public void engineThatCannotStartIsReported() throws Exception {
        File jar = File.createTempFile("GeNA2-no-engine", ".jar");
        jar.deleteOnExit();
        JarFile full = new JarFile(System.getProperty("plugin.jar"));
        JarOutputStream copy = new JarOutputStream(new FileOutputStream(jar), full.getManifest());
        for (Enumeration<JarEntry> entries = full.entries(); entries.hasMoreElements();) {
            JarEntry entry = entries.nextElement();
            // Dropping the eng.* entries leaves the plug-in without its engine files. META-INF is
            // skipped because the JarOutputStream constructor has already written the manifest,
            // and copying it would add a duplicate entry.
            if (entry.getName().startsWith("eng.") || entry.getName().startsWith("META-INF/"))
                continue;
            copy.putNextEntry(new JarEntry(entry.getName()));
            InputStream in = full.getInputStream(entry);
            for (int b = in.read(); b >= 0; b = in.read())
                copy.write(b);
            in.close();
        }
        copy.close();
        full.close();

        // The click is queued without waiting, so this thread stays free to find and close the
        // error box that opening shows.
        HostFixture.clickMenuItem(HostFixture.loadPlugin(jar));
        String message = HostFixture.dismissMessage();
        assertTrue(message, message.startsWith("GeNA2 Engine Init Error: Could not initialize GeNA2 engine!"));
    }
}
