/*
 * Stand-in for the Cytoscape 2 API (giny.model.Edge), not the real host: an edge named
 * "source (interaction) target".
 */
package giny.model;

public class Edge {

    private final String source;
    private final String interaction;
    private final String target;

    public Edge(String source, String interaction, String target) {
        this.source = source;
        this.interaction = interaction;
        this.target = target;
    }

    public String getSource() {
        return source;
    }

    public String getInteraction() {
        return interaction;
    }

    public String getTarget() {
        return target;
    }

    public String getIdentifier() {
        return source + " (" + interaction + ") " + target;
    }
}
