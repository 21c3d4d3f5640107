import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.data.readers.CyAttributesReader;
import cytoscape.data.writers.CyAttributesWriter;
import cytoscape.data.writers.InteractionWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.URI;
import java.util.ResourceBundle;

/**
 * Talks to the engine over its stdin and stdout. Each request is a command line, then payload
 * lines, then usually an EOS line, and the engine answers with an OK line.
 */
public class GeNA2EngineExec implements GeNA2EngineProxy {
    
    private String exec_name_;
    private Process engine_process_;
    private boolean is_active_;
    private BufferedReader input_stream_;
    private OutputStreamWriter output_stream_;

    public GeNA2EngineExec() {
        // The name is resolved once, here, so a missing GeNA2 bundle or ENGINE_EXEC key fails in
        // the constructor.
        exec_name_ = getExecName();
                
        engine_process_ = null;
        is_active_ = false;
        input_stream_ = null;
        output_stream_ = null;
    }

    /**
     * Extracts the engine executable, launches it and waits for its greeting.
     */
    public void open() throws Exception {
        URI process_uri = null;
        try {
            // process extractor extracts engine into tmp directory
            ProcessExtractor extractor = new ProcessExtractor();
            process_uri = extractor.extractAndGetTmpURI(exec_name_);
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new Exception("Failed to extract engine: " + exec_name_);
        }

        // take the decoded path of the extracted program, so "file:/tmp/my%20dir/eng.linux64"
        // becomes "/tmp/my dir/eng.linux64", then chmod "+x" it to mark it as executable
        String exec_path = process_uri.getPath();
        // Windows executables, whose names contain "win", are launched without chmod.
        if (!exec_name_.contains("win")) {
            String[] chmod = {"chmod", "+x", exec_path};
            Process chmod_process = Runtime.getRuntime().exec(chmod);
            // Waits until chmod finishes so the file is executable before exec runs it.
            chmod_process.waitFor();
        }

        // Execute extracted_program
        engine_process_ = Runtime.getRuntime().exec(new String[] {exec_path});

        // create input stream that reads from the stdout of launched process
        input_stream_ = new GeNA2BufferedReader(new InputStreamReader(engine_process_.getInputStream()));
        // create output stream that writes to the stdin of launched process
        output_stream_ = new OutputStreamWriter(engine_process_.getOutputStream());

        // Blocks until the engine prints its first line; only the exact HELLO greeting counts as
        // success.
        String line = input_stream_.readLine();
        if (!GeNA2Proto.HELLO.equals(line)) {
            engine_process_.destroy();
            throw new Exception("Failed to establish communication!");
        }

        // Set only after the handshake, so a failed open leaves the proxy inactive.
        is_active_ = true;
    }

    /**
     * Not supported; always throws UnsupportedOperationException.
     */
    public void close() {        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isActive() {
       // The handshake alone is not enough; the process must also still be running.
       return is_active_ && isRunning();
    }

    public void setNetwork(CyNetwork network) throws Exception {
        try {
            output_stream_.write(GeNA2Proto.READ_NETWORK + "\n");

            // The interaction lines sit between the READ_NETWORK line and the EOS line.
            InteractionWriter.writeInteractions(network, output_stream_);

            // EOS
            output_stream_.write(GeNA2Proto.EOS + "\n");
            // Without this flush the buffered command never reaches the engine, and the readLine
            // below would block.
            output_stream_.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new Exception("Engine could not load network!");
        }

        //The engine should reply with OK
        String line = input_stream_.readLine();
        if (!GeNA2Proto.OK.equals(line))
            throw new Exception("Engine could not load network!");
    }
    
    public void setIsDirected(boolean is_directed) throws Exception {
        try {
            output_stream_.write(GeNA2Proto.IS_DIRECTED + "\n");

            //output boolean as string
            if (is_directed)
                output_stream_.write("1\n");
            else
                output_stream_.write("0\n");

            output_stream_.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new Exception("Engine could not set network type!");
        }

        //The engine should reply with OK
        String line = input_stream_.readLine();
        if (!GeNA2Proto.OK.equals(line))
            throw new Exception("Engine could not set network type!");
    }

    /**
     * Sends the edge attribute cy_edge_attrib to the engine as edge weights.
     */
    public void setWeights(CyNetwork network, String cy_edge_attrib) throws Exception {
        try {
            output_stream_.write(GeNA2Proto.READ_WEIGHTS + "\n");

            // The attribute table is built in memory first, then written out in one piece after
            // the command line.
            StringWriter sbuf = new StringWriter();
            CyAttributesWriter attributes_writer =
                    new CyAttributesWriter(Cytoscape.getEdgeAttributes(), cy_edge_attrib, sbuf);
            attributes_writer.writeAttributes();

            output_stream_.write(sbuf.toString());

            // EOS
            output_stream_.write(GeNA2Proto.EOS + "\n");
            output_stream_.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new Exception("Engine could not load weights!");
        }

        //The engine should reply with OK
        String line = input_stream_.readLine();
        if (!GeNA2Proto.OK.equals(line))
            throw new Exception("Engine could not load weights!");
    }
    

    public void setSeedGenes(CyNetwork network) throws Exception {
        try {
            output_stream_.write(GeNA2Proto.READ_SEED_GENES + "\n");

            // Each selected node is sent as its toString on its own line; with nothing selected,
            // only the command and EOS are sent.
            for (Object node : network.getSelectedNodes()) {
                output_stream_.write(node.toString());
                output_stream_.write('\n');
            }
            
            // EOS
            output_stream_.write(GeNA2Proto.EOS + "\n");
            output_stream_.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new Exception("Engine could not load seed genes!");
        }

        //The engine should reply with OK
        String line = input_stream_.readLine();
        if (!GeNA2Proto.OK.equals(line))
            throw new Exception("Engine could not load seed genes!");
    }
    
    /**
     * Sends the node attribute node_attrib to the engine as node values.
     */
    public void setNodeAttr(CyNetwork network, String node_attrib) throws Exception {
        try {
            output_stream_.write(GeNA2Proto.READ_NOA + "\n");

            StringWriter sbuf = new StringWriter();
            CyAttributesWriter attributes_writer =
                    new CyAttributesWriter(Cytoscape.getNodeAttributes(), node_attrib, sbuf);
            attributes_writer.writeAttributes();

            output_stream_.write(sbuf.toString());
            output_stream_.write(GeNA2Proto.EOS + "\n");
            output_stream_.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new Exception("Engine could not load node values!");
        }

        //The engine should reply with OK
        String line = input_stream_.readLine();
        if (!GeNA2Proto.OK.equals(line))
            throw new Exception("Engine could not load node values!");
    }
       
    /**
     * Runs GeneRank and loads the node attribute table returned by the engine
     * into Cytoscape's node attributes.
     * 
     * @param new_attrib  name of the attribute that receives the results
     * @param beta        beta parameter
     * @param runs        third parameter passed to the engine
     * @throws Exception if GeneRank execution fails
     */
    public void runGeneRank(String new_attrib, Double beta, Integer runs) throws Exception {
        try {
            // The parameter lines go in a fixed order: attribute name, beta, then runs. No EOS
            // line follows.
            output_stream_.write(GeNA2Proto.GENE_RANK + "\n");

            output_stream_.write(new_attrib + "\n");
            output_stream_.write(beta.toString() + "\n");
            output_stream_.write(runs.toString() + "\n");

            output_stream_.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new Exception("Engine failed to execute " + GeNA2Proto.GENE_RANK);
        }

        // read the results as node attributes

        CyAttributesReader.loadAttributes(Cytoscape.getNodeAttributes(), input_stream_);

        // At the end of output, engine should output OK
        String line = input_stream_.readLine();
        // The results table is read straight from the engine's stdout, and the OK line must come
        // after it.
        if (!GeNA2Proto.OK.equals(line)) {
            throw new Exception("Engine failed to execute " + GeNA2Proto.GENE_RANK);
        }
    }
    
    /**
     * With core "eng", "Linux" on "amd64" gives "eng.linux64", "Mac OS X" on "x86_64" gives
     * "eng.macosx64", and any Windows gives "eng.win32".
     */
    private String getExecName() {
        // read core exec name specified in property bundle file
        String core = ResourceBundle.getBundle("GeNA2").getString("ENGINE_EXEC");
        String os_name = System.getProperty("os.name");
        String os_arch = System.getProperty("os.arch");

        // The 64-bit check must come first, because "x86_64" also contains "86".
        if (os_arch.contains("x86_64") || os_arch.contains("amd64")) {
            os_arch = "64";
        } else if (os_arch.contains("86")) {
            os_arch = "32";
        } else {
            os_arch = "_unknown";
        }

        os_name = os_name.toLowerCase();
        os_name = os_name.replaceAll(" ", "");

        //on Windows, always use the 32-bit engine
        if (os_name.contains("windows")) {
            os_name = "win";
            os_arch = "32";
        }

        return core + "." + os_name + os_arch;
    }

    /**
     * exitValue throws IllegalThreadStateException while the process is still alive; a null
     * process counts as not running.
     */
    private boolean isRunning() {
        if (engine_process_ != null) {
            try {
                engine_process_.exitValue();
            } catch (IllegalThreadStateException ex) {
                return true;
            }
        }

        return false;
    }

}
