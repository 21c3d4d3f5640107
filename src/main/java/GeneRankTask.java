/**
 * Carries one GeneRank run's parameters and, in run(), checks the chosen edge weight attribute,
 * then pushes weights, network, seed genes and the direction flag to the engine proxy before
 * asking it to rank into the named attribute. The status label is updated before each step, and
 * any failure propagates as an exception to the caller.
 */
public class GeneRankTask
{

    // MEMBER
    private GeNA2EngineProxy engine_proxy_;
    private cytoscape.CyNetwork network_;
    private String weight_;
    private boolean directed_;
    private String attr_;
    private Double beta_;
    private Integer k_;
    private javax.swing.JLabel status_;



    /** Creates a new instance of GeneRankTask */
    public GeneRankTask(GeNA2EngineProxy engine_proxy,
                        cytoscape.CyNetwork network,
                        String weight,
                        boolean directed,
                        String attr,
                        Double beta,
                        Integer k,
                        javax.swing.JLabel status) {

        // Stores references only; nothing is validated until run().
        engine_proxy_ = engine_proxy;
        network_ = network;
        directed_ = directed;
        weight_ = weight;
        attr_ = attr;
        beta_ = beta;
        k_ = k;
        status_ = status;
    }

    // runs command in background
    public void run()throws Exception {
        // "unweighted" is the sentinel the dialog puts first in its weight list; with it no weight
        // check and no setWeights call happen.
        if (!weight_.equals("unweighted")) {
            status_.setText("Checking weights");
            // Keeps the last edge lacking the attribute; missing weights only raise a warning
            // dialog, they do not stop the run.
            String empty_attr = "";
            cytoscape.data.CyAttributes edge_attr = cytoscape.Cytoscape.getEdgeAttributes();
            // verify that weights are assigned properly
            for (java.util.Iterator iter = network_.edgesIterator(); iter.hasNext();) {
                giny.model.Edge edge = (giny.model.Edge) iter.next();
                if (!edge_attr.hasAttribute(edge.getIdentifier(), weight_))
                    empty_attr = edge.getIdentifier();
                // getType depends only on the attribute name, so a non-numeric attribute fails on
                // the first edge, while a network without edges skips this check.
                if ((edge_attr.getType(weight_) != cytoscape.data.CyAttributes.TYPE_INTEGER)
                    && (edge_attr.getType(weight_) != cytoscape.data.CyAttributes.TYPE_FLOATING))
                        throw new Exception("Edge " + edge.getIdentifier() + " has incorrect weight!");
            }
            if (empty_attr.length() != 0)   // some weights are missing
                javax.swing.JOptionPane.showMessageDialog(cytoscape.Cytoscape.getDesktop(), "Edge " + empty_attr + " has no weight!",
                    "GeNA2 Error", javax.swing.JOptionPane.WARNING_MESSAGE);

            engine_proxy_.setWeights(network_, weight_);
        }

        status_.setText("Loading network");
        // The proxy receives the network, the seed genes and the direction flag in this order
        // before runGeneRank is called.
        engine_proxy_.setNetwork(network_);

        status_.setText("Loading seed genes");
        engine_proxy_.setSeedGenes(network_);
        
        status_.setText("Running GeneRank");
        engine_proxy_.setIsDirected(directed_);
        engine_proxy_.runGeneRank(attr_, beta_, k_);

        status_.setText("Done");
    }


}
