/*
 * Loads GeNA2 once, with the temporary folder moved under a path that contains a space. It then
 * checks that opening the window starts the engine and fills in the network name, seed count and
 * weight choices. It also checks that Go! writes ranks to the node attribute named in the window.
 */
import static org.junit.Assert.assertEquals;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** GeNA2 opens with its engine running, and Go! ranks the current network. */
public class GeneRankIT {

    private static Object plugin;

    @BeforeClass
    public static void load() throws Exception {
        // The engine is extracted to, and started from, a temporary folder whose path has a space.
        File temp = new File(new File(System.getProperty("plugin.jar")).getParentFile(), "temp dir");
        temp.mkdirs();
        System.setProperty("java.io.tmpdir", temp.getPath());
        plugin = HostFixture.loadPlugin();
    }

    @Test
    public void menuItemOpensWindowWithEngineRunning() throws Exception {
        CyNetwork network = HostFixture.network("two pairs", "A B", "C D");
        network.setSelectedNodes(Arrays.asList("A", "B"));
        Cytoscape.getEdgeAttributes().setAttribute("A (pp) B", "weight", 2.0);

        Window window = HostFixture.open(plugin);
        Object engine = HostFixture.field(HostFixture.field(plugin, "action_"), "engine_proxy_");
        // isActive is called by reflection on the engine proxy and must be true as soon as the
        // window opens, before any run.
        assertEquals(true, HostFixture.call(engine, "isActive"));
        assertEquals("two pairs", HostFixture.text(window, "NetworkNameLabel"));
        assertEquals("2", HostFixture.text(window, "GenesNameLabel"));
        JComboBox weights = (JComboBox) HostFixture.field(window, "WeightComboBox");
        // unweighted is the first choice, and the weight attribute set above is expected as the
        // last one.
        assertEquals("unweighted", weights.getItemAt(0));
        assertEquals("weight", weights.getItemAt(weights.getItemCount() - 1));
    }

    @Test
    public void goRanksEveryNodeFromTwoSeeds() throws Exception {
        CyNetwork network = HostFixture.network("two pairs", "A B", "C D");
        network.setSelectedNodes(Arrays.asList("A", "B"));
        Window window = HostFixture.open(plugin);

        // A-B and C-D are separate components; seeds A and B share the rank evenly, and C and D,
        // unreachable from them, get 0.
        HostFixture.go(window);
        assertEquals("Done", HostFixture.text(window, "StatusLabel"));
        assertEquals(0.5, HostFixture.rank("A", "GeneRank"), 1e-12);
        assertEquals(0.5, HostFixture.rank("B", "GeneRank"), 1e-12);
        assertEquals(0.0, HostFixture.rank("C", "GeneRank"), 1e-12);
        assertEquals(0.0, HostFixture.rank("D", "GeneRank"), 1e-12);
    }

    @Test
    public void weightedDirectedRunFollowsTheRules() throws Exception {
        CyNetwork network = HostFixture.network("fork", "A B", "A C");
        network.setSelectedNodes(Arrays.asList("A"));
        // Scores are Integers. With directed edges and back probability 0.5, the expected B and C
        // ranks of 0.1875 and 0.0625 have the same 3 to 1 ratio as these weights.
        Cytoscape.getEdgeAttributes().setAttribute("A (pp) B", "score", 3);
        Cytoscape.getEdgeAttributes().setAttribute("A (pp) C", "score", 1);
        Window window = HostFixture.open(plugin);
        ((JComboBox) HostFixture.field(window, "WeightComboBox")).setSelectedItem("score");
        ((javax.swing.JCheckBox) HostFixture.field(window, "DirectedCheckBox")).setSelected(true);
        ((javax.swing.JSpinner) HostFixture.field(window, "BackProbabilitySpinner")).setValue(0.5);
        ((javax.swing.JTextField) HostFixture.field(window, "RankAttrTextField")).setText("ForkRank");

        // Ranks must land in ForkRank as typed in the field, not in the default GeneRank.
        HostFixture.go(window);
        assertEquals("Done", HostFixture.text(window, "StatusLabel"));
        assertEquals(0.5, HostFixture.rank("A", "ForkRank"), 1e-12);
        assertEquals(0.1875, HostFixture.rank("B", "ForkRank"), 1e-12);
        assertEquals(0.0625, HostFixture.rank("C", "ForkRank"), 1e-12);
    }
}
