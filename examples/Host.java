/*
 * Example host: does the part of Cytoscape 2 that loads and shows GeNA2, on the Cytoscape 2
 * stand-in (stubs/). Arguments: a .sif network (source<TAB>interaction<TAB>target lines), .eda
 * edge and .noa node attribute files, then the names of the seed genes. The desktop lists the
 * network's nodes; their selection there is the network's selection. Closing the desktop prints
 * every node attribute. Run from the repository root after the build (see README.md).
 */
import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.data.CyAttributes;
import cytoscape.data.readers.CyAttributesReader;
import cytoscape.data.writers.CyAttributesWriter;
import cytoscape.view.CytoscapeDesktop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Host {

    public static void main(String[] args) throws Exception {
        CyNetwork network = Cytoscape.getNullNetwork();
        List<String> seeds = new ArrayList<String>();
        for (String arg : args) {
            if (arg.endsWith(".sif"))
                network = readSif(new File(arg));
            else if (arg.endsWith(".eda"))
                CyAttributesReader.loadAttributes(Cytoscape.getEdgeAttributes(), new FileReader(arg));
            else if (arg.endsWith(".noa"))
                CyAttributesReader.loadAttributes(Cytoscape.getNodeAttributes(), new FileReader(arg));
            else
                seeds.add(arg);
        }
        Cytoscape.setCurrentNetwork(network);
        network.setSelectedNodes(seeds);
        final CyNetwork current = network;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                showDesktop(current);
                try {
                    loadPlugin(new File("target/GeNA2.jar"));
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
    }

    static CyNetwork readSif(File file) throws IOException {
        CyNetwork network = new CyNetwork(file.getName());
        BufferedReader in = new BufferedReader(new FileReader(file));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] fields = line.split("\t");
            if (fields.length >= 3)
                network.addEdge(fields[0], fields[1], fields[2]);
            else if (line.trim().length() > 0)
                network.addNode(line.trim());
        }
        in.close();
        return network;
    }

    static void showDesktop(final CyNetwork network) {
        CytoscapeDesktop desktop = Cytoscape.getDesktop();
        final JList<String> list = new JList<String>(network.getNodes().toArray(new String[0]));
        for (int i = 0; i < list.getModel().getSize(); i++)
            if (network.getSelectedNodes().contains(list.getModel().getElementAt(i)))
                list.addSelectionInterval(i, i);
        list.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                network.setSelectedNodes(list.getSelectedValuesList());
            }
        });
        desktop.getContentPane().add(new JScrollPane(list));
        desktop.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        desktop.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                try {
                    Writer out = new OutputStreamWriter(System.out);
                    CyAttributes nodes = Cytoscape.getNodeAttributes();
                    for (String name : nodes.getAttributeNames())
                        new CyAttributesWriter(nodes, name, out).writeAttributes();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                System.exit(0);
            }
        });
        desktop.setSize(400, 300);
        desktop.setVisible(true);
    }

    /**
     * Loads a plug-in as Cytoscape 2 does: the class named by the jar's Cytoscape-Plugin manifest
     * attribute, from a URLClassLoader over "jar:file:...!/" whose parent holds the host. The URL
     * has its own handler, so that on Java 9 and later the code source stays that jar: URL.
     */
    public static Object loadPlugin(File jar) throws Exception {
        URL url = new URL(null, "jar:" + jar.getAbsoluteFile().toURI() + "!/", new URLStreamHandler() {
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL(u.toExternalForm()).openConnection();
            }
        });
        JarFile file = new JarFile(jar);
        String name = file.getManifest().getMainAttributes().getValue("Cytoscape-Plugin");
        file.close();
        URLClassLoader loader = new URLClassLoader(new URL[] {url}, Host.class.getClassLoader());
        return loader.loadClass(name).getDeclaredConstructor().newInstance();
    }
}
