/*
 * Starts the engine executable named by the engine system property for each test and talks its
 * line protocol directly. The engine greets with hello. Loading commands take data blocks ended by
 * a $ line and answer ok. grank answers with a header, then name = value rows up to $, then ok.
 * Each test ends by closing stdin, after which the engine must exit with status 0 and have written
 * nothing to stderr.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The engine's protocol and GeneRank rules, through its stdin and stdout. */
public class EngineIT {

    private Process engine;
    private BufferedReader out;
    private Writer in;

    @Before
    public void start() throws Exception {
        engine = new ProcessBuilder(System.getProperty("engine")).start();
        out = new BufferedReader(new InputStreamReader(engine.getInputStream()));
        in = new OutputStreamWriter(engine.getOutputStream());
        assertEquals("hello", out.readLine());
    }

    @After
    public void stop() throws Exception {
        in.close();
        assertEquals(0, engine.waitFor());
        assertEquals(-1, engine.getErrorStream().read());
    }

    private void send(String... lines) throws Exception {
        for (String line : lines)
            in.write(line + "\n");
        in.flush();
    }

    /**
     * Every loading command has the same shape: the command line, its data lines, a lone $, then
     * one ok reply.
     */
    private void load(String command, String... lines) throws Exception {
        send(command);
        send(lines);
        send("$");
        assertEquals("ok", out.readLine());
    }

    private void network(boolean directed, String... lines) throws Exception {
        load("read_network", lines);
        send("is_directed", directed ? "1" : "0");
        assertEquals("ok", out.readLine());
    }

    private Map<String, Double> grank(double beta, int runs) throws Exception {
        send("grank", "GR", Double.toString(beta), Integer.toString(runs));
        assertEquals("GR (class=java.lang.Double)", out.readLine());
        Map<String, Double> ranks = new LinkedHashMap<String, Double>();
        for (String line = out.readLine(); !line.equals("$"); line = out.readLine())
            ranks.put(line.split(" = ")[0], Double.valueOf(line.split(" = ")[1]));
        assertEquals("ok", out.readLine());
        return ranks;
    }

    private static void assertRanks(Map<String, Double> ranks, double a, double b, double c) {
        assertEquals(3, ranks.size());
        assertEquals(a, ranks.get("A"), 1e-12);
        assertEquals(b, ranks.get("B"), 1e-12);
        assertEquals(c, ranks.get("C"), 1e-12);
    }

    @Test
    public void pathExampleRanks() throws Exception {
        network(false, "A\tpp\tB", "B\tpp\tC");
        // Z is not a node, and assertRanks requires exactly three rows, so the unknown probe must
        // yield no row.
        load("read_probes", "A", "Z");
        assertRanks(grank(0.5, 1), 0.5, 0.5, 0.0);
    }

    @Test
    public void directedEdgesLinkOneWay() throws Exception {
        network(true, "A\tpp\tB", "B\tpp\tC");
        load("read_probes", "A");
        assertRanks(grank(0.5, 2), 0.5, 0.25, 0.25);
        // No read_probes follows this reload, so the expected ranks rely on seed A surviving a new
        // network.
        network(false, "A\tpp\tB", "B\tpp\tC");
        assertRanks(grank(0.5, 2), 0.625, 0.25, 0.125);
    }

    @Test
    public void weightsCountForOneRun() throws Exception {
        load("read_weights", "w", "A (pp) B = 3.0", "A (pp) C = 1");
        network(true, "A\tpp\tB", "A\tpp\tC");
        load("read_probes", "A");
        // Weights are loaded before the network. The first run gives B and C 0.375 and 0.125, the
        // same 3 to 1 ratio as their weights. The repeat without reloading gives them equal
        // shares, so weights last for one run.
        assertRanks(grank(0.5, 1), 0.5, 0.375, 0.125);
        assertRanks(grank(0.5, 1), 0.5, 0.25, 0.25);
    }

    @Test
    public void nodeValuesWeightSeeds() throws Exception {
        network(true, "A\tpp\tB", "C");
        load("read_probes", "A", "C");
        load("read_noa", "value", "A = 3", "C = -1.0", "B = 5");
        assertRanks(grank(0.5, 1), 0.375, 0.375, 0.125);
        // Repeating the call without reloading values gives all three nodes 0.25, so node values
        // also apply to one run only.
        assertRanks(grank(0.5, 1), 0.25, 0.25, 0.25);
    }

    @Test
    public void unknownCommandIsNotOk() throws Exception {
        send("rank_everything");
        // An unknown command gets a reply other than ok, yet the engine keeps serving; the
        // isolated seed C then takes 0.5, and A and B get 0.
        assertNotEquals("ok", out.readLine());
        network(false, "A\tpp\tB", "C");
        load("read_probes", "C");
        assertRanks(grank(0.5, 1), 0.0, 0.0, 0.5);
    }
}
