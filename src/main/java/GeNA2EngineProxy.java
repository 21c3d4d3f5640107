/*
 * Declares what an engine backend offers: opening it, loading the network, direction, edge
 * weights, seed genes and node values, then running GeneRank into node attributes.
 */
import cytoscape.CyNetwork;

public interface GeNA2EngineProxy {    
    void open() throws Exception;
    void close();
    
    void setNetwork(CyNetwork network) throws Exception;
    void setIsDirected(boolean is_directed) throws Exception;
    void setWeights(CyNetwork network, String cy_edge_attrib) throws Exception;
    void setSeedGenes(CyNetwork network) throws Exception;
    void setNodeAttr(CyNetwork network, String cy_node_attrib) throws Exception;
    void runGeneRank(String new_attrib, Double beta, Integer runs) throws Exception;

    /**
     * GeNA2Action checks this and calls open() only when it returns false.
     */
    boolean isActive();
}
