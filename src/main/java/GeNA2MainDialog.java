/*
 * Shows a two-tab window for setting up and launching a GeneRank run on the current Cytoscape
 * network. The Analyze tab collects the weight attribute, the direction flag, the output attribute
 * name and the back-probability and iteration settings. The About tab shows credits and a version
 * string read from a resource bundle. The network_ field caches the current network and is
 * reloaded by refresh(), which also rebuilds the weight list from the global edge attributes.
 * Pressing Go starts run() on a new thread, one at a time; run() copies the widget values,
 * refreshes, validates and hands everything, with the proxy from setEngineProxy, to a
 * GeneRankTask.
 */
import cytoscape.Cytoscape;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Implements Runnable so the same instance serves as the body of the worker thread started from
 * the Go button.
 */
public class GeNA2MainDialog extends javax.swing.JFrame implements Runnable
{
    // CONSTANTS
    private static String RANK_ATTR = "GeneRank";

    // MEMBER
    /* GUI elements */
    private javax.swing.JTabbedPane MainTabbedPane;
    private javax.swing.JPanel AnalysisTab;
    private javax.swing.JPanel InputDataPanel;
    private javax.swing.JLabel NetworkLabel;
    private javax.swing.JLabel GenesLabel;
    private javax.swing.JLabel GenesNameLabel;
    private javax.swing.JLabel NetworkNameLabel;
    private javax.swing.JLabel WeightLabel;
    private javax.swing.JComboBox WeightComboBox;
    private javax.swing.JCheckBox DirectedCheckBox;
    private javax.swing.JButton RefreshButton;
    private javax.swing.JButton CloseButton;
    private javax.swing.JButton GoButton;
    private javax.swing.JPanel OutputDataPanel;
    private javax.swing.JLabel RankAttrLabel;
    private javax.swing.JTextField RankAttrTextField;
    private javax.swing.JPanel AdvancedOptionsPanel;
    private javax.swing.JLabel BackProbabilityLabel;
    private javax.swing.JSpinner BackProbabilitySpinner;
    private javax.swing.JLabel IterationsLabel;
    private javax.swing.JCheckBox EnableCheckBox;
    private javax.swing.JSpinner IterationsSpinner;
    private javax.swing.JLabel StatusLabel;
    private javax.swing.JPanel AboutTab;
    private javax.swing.JSeparator AboutSeparator;
    private javax.swing.JScrollPane AboutTextPane;
    private javax.swing.JTextArea AboutTextArea;
    private javax.swing.JLabel AboutIcon;
    private javax.swing.JLabel AboutTitle;
    private javax.swing.JLabel AboutVersion;

    /**
     * Set through setEngineProxy and null until then; passed as is into each GeneRankTask.
     */
    private GeNA2EngineProxy engine_proxy_;
    /**
     * Captured when the instance is built, before the constructor body runs initComponents, so the
     * labels built there can read it; refresh() replaces it later.
     */
    private cytoscape.CyNetwork network_ = cytoscape.Cytoscape.getCurrentNetwork();
    /**
     * Worker thread of the last Go press, null until the first press; checked with isAlive() so
     * neither a second run nor a refresh starts while one is in progress.
     */
    private Thread thread_ = null;

    // METHODS
    /** Creates new form GeNA2MainDialog */
    public GeNA2MainDialog() {
        // Builds and packs every widget; the frame is not made visible here.
        initComponents();
    }

    // runs command in background
    public void run() {
        // Saves the current cursor so every exit path, including the error returns, can put it
        // back.
        java.awt.Cursor cursor = getCursor();
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // Locks out a second start or a refresh while the task runs; both buttons are re-enabled
        // only in the finally block.
        GoButton.setEnabled(false);
        RefreshButton.setEnabled(false);
        setEnabled(false);

        // copy parameters
        String weight = (String) WeightComboBox.getSelectedItem();
        boolean directed = DirectedCheckBox.isSelected();
        String attr = RankAttrTextField.getText();
        Double beta = (Double) BackProbabilitySpinner.getValue();
        Integer k = (Integer) IterationsSpinner.getValue();

        setEnabled(true);

        try {
            // Reloads network_ so the checks and the task use the network current at this moment,
            // not the one cached earlier; it also sets the status back to Ready before the task
            // writes its own steps.
            refresh();  // reload current network
            // some additional checking
            if (RankAttrTextField.getText().length() == 0)
                throw new Exception("Rank Attribute name not set!");

            // Compared by identity with the null network object, as in getNetworkName.
            if (network_ == Cytoscape.getNullNetwork())
                throw new Exception("Network not selected!");
            // Seed genes are the nodes currently selected in the network; with none selected the
            // run stops here.
            if (network_.getSelectedNodes().isEmpty())
                throw new Exception("No seed genes selected!");
            // create and run task
            new GeneRankTask(engine_proxy_, network_, weight, directed, attr, beta, k, StatusLabel).run();
        } catch (NullPointerException npe) {
            setCursor(cursor);
            StatusLabel.setText("Error!");
            npe.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(cytoscape.Cytoscape.getDesktop(), "Something went terribly wrong!\nEngine is dead?",
                "GeNA2 Error", javax.swing.JOptionPane.ERROR_MESSAGE);
            // The return still runs the finally block, which re-enables the buttons.
            return;

        } catch (Exception ex) {
            setCursor(cursor);
            StatusLabel.setText("Error!");
            ex.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(cytoscape.Cytoscape.getDesktop(), ex.getMessage(),
                "GeNA2 Error", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        } finally {
            // Runs on success and on both error paths, so the buttons come back on whichever way
            // the try block ends.
            RefreshButton.setEnabled(true);
            GoButton.setEnabled(true);
            setCursor(cursor);
        }
    }

    /**
     * Has to be called before Go is pressed; the dialog creates no proxy itself.
     */
    public void setEngineProxy(GeNA2EngineProxy engine_proxy) {
        engine_proxy_ = engine_proxy;
    }

    /**
     * Joins the os.name and os.arch system properties, e.g. "Linux (amd64)", for the About tab.
     */
    private String getOS() {
        return System.getProperty("os.name") + " (" + System.getProperty("os.arch") + ")";
    }

    // get current network name
    private String getNetworkName() {
        // Returns "not selected" for the null network, otherwise the network title.
        if (network_ == cytoscape.Cytoscape.getNullNetwork())
                return "not selected";
        return network_.getTitle();
    }

    /**
     * Returns the selected-node count as text, e.g. "3" for three selected nodes, or "not
     * selected" when there is no network or no selection, so a zero count is never shown.
     */
    private String getGenesName() {
        if (network_ == cytoscape.Cytoscape.getNullNetwork())
                return "not selected";

        if (network_.getSelectedNodes().isEmpty())
            return "not selected";

        return Integer.toString(network_.getSelectedNodes().size());
    }

    /**
     * Builds the weight choices with "unweighted" at index 0 followed by every edge attribute
     * name, e.g. attributes weight and score give {unweighted, weight, score}. The names are
     * global and not filtered by type, so non-numeric ones are rejected only later in
     * GeneRankTask. The literal has to match the one GeneRankTask compares against to skip
     * weights.
     */
    private String[] getAttrList() {
        cytoscape.data.CyAttributes edge_attr = cytoscape.Cytoscape.getEdgeAttributes();
        // Sized one larger than the attribute count to make room for the sentinel at index 0.
        String[] list = new String[edge_attr.getAttributeNames().length + 1];
        list[0] = "unweighted";
        System.arraycopy(edge_attr.getAttributeNames(), 0, list, 1, edge_attr.getAttributeNames().length);
        return list;
    }

    /**
     * Re-reads the current network and updates both name labels, the weight list and the status;
     * called by the Refresh button when no run is active and at the start of every run.
     */
    public void refresh() {
        network_ = cytoscape.Cytoscape.getCurrentNetwork();
        // update network and genes name
        NetworkNameLabel.setText(getNetworkName());
        GenesNameLabel.setText(getGenesName());
        // update weights list
        String weight = (String) WeightComboBox.getSelectedItem();
        WeightComboBox.setModel(new javax.swing.DefaultComboBoxModel(getAttrList()));
        // A non-editable combo box ignores an item absent from its list, so a weight attribute
        // that no longer exists falls back to "unweighted".
        WeightComboBox.setSelectedItem(weight);   // if attribute still exist it will be reselected
        // set status
        StatusLabel.setText("Ready");
    }

    /**
     * Creates every widget, wires the listeners and lays out both tabs with the swing-layout
     * GroupLayout; it reads network_ through getGenesName and getNetworkName, so network_ has to
     * be set first, which the field initializer does.
     */
    private void initComponents() {
        MainTabbedPane = new javax.swing.JTabbedPane();
        AnalysisTab = new javax.swing.JPanel();
        InputDataPanel = new javax.swing.JPanel();
        NetworkLabel = new javax.swing.JLabel();
        GenesLabel = new javax.swing.JLabel();
        GenesNameLabel = new javax.swing.JLabel();
        NetworkNameLabel = new javax.swing.JLabel();
        WeightLabel = new javax.swing.JLabel();
        WeightComboBox = new javax.swing.JComboBox();
        DirectedCheckBox = new javax.swing.JCheckBox();
        RefreshButton = new javax.swing.JButton();
        CloseButton = new javax.swing.JButton();
        GoButton = new javax.swing.JButton();
        OutputDataPanel = new javax.swing.JPanel();
        RankAttrLabel = new javax.swing.JLabel();
        RankAttrTextField = new javax.swing.JTextField();
        AdvancedOptionsPanel = new javax.swing.JPanel();
        BackProbabilityLabel = new javax.swing.JLabel();
        BackProbabilitySpinner = new javax.swing.JSpinner();
        IterationsLabel = new javax.swing.JLabel();
        EnableCheckBox = new javax.swing.JCheckBox();
        IterationsSpinner = new javax.swing.JSpinner();
        StatusLabel = new javax.swing.JLabel();
        AboutTab = new javax.swing.JPanel();
        AboutSeparator = new javax.swing.JSeparator();
        AboutTextPane = new javax.swing.JScrollPane();
        AboutTextArea = new javax.swing.JTextArea();
        AboutIcon = new javax.swing.JLabel();
        AboutTitle = new javax.swing.JLabel();
        AboutVersion = new javax.swing.JLabel();

        // Closing the window from its frame control exits the whole JVM, whereas the Close button
        // only disposes the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("GeNA2");
        // A relative resource name, resolved against this class's package; the About icon below
        // uses an absolute name, and both resolve at the classpath root because the class has no
        // package.
        setIconImage(new ImageIcon(this.getClass().getResource("icon.png")).getImage());

        InputDataPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Input"));
        NetworkLabel.setFont(new java.awt.Font("Bitstream Vera Sans", java.awt.Font.BOLD, 13));
        NetworkLabel.setText("Network:");

        GenesLabel.setFont(new java.awt.Font("Bitstream Vera Sans", java.awt.Font.BOLD, 13));
        GenesLabel.setText("Seed Genes:");

        GenesNameLabel.setText(getGenesName());
        // Tooltip texts come from the help resource bundle; getString throws
        // MissingResourceException if one of the keys used below is absent, which stops the frame
        // from being built.
        ResourceBundle bundle = ResourceBundle.getBundle("help");
        GenesNameLabel.setToolTipText(bundle.getString("SEED_GENES"));
        GenesNameLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        NetworkNameLabel.setText(getNetworkName());
        NetworkNameLabel.setToolTipText(bundle.getString("NETWORK"));
        NetworkNameLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        WeightLabel.setText("Weight attribute:");

        // Filled from the edge attributes once here; later attribute changes are picked up only
        // through refresh().
        WeightComboBox.setModel(new javax.swing.DefaultComboBoxModel(getAttrList()));
        WeightComboBox.setToolTipText(bundle.getString("WEIGHT"));
        // A selection change needs no immediate action; the value is read only when a run starts.
        WeightComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                WeightComboBoxActionPerformed(evt);
            }
        });

        DirectedCheckBox.setText("Directed");
        DirectedCheckBox.setToolTipText(bundle.getString("DIRECTED"));

        RefreshButton.setFont(new java.awt.Font("Bitstream Vera Sans", java.awt.Font.PLAIN, 11));
        RefreshButton.setText("Refresh");
        RefreshButton.setToolTipText(bundle.getString("REFRESH"));
        RefreshButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RefreshButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout InputDataPanelLayout = new org.jdesktop.layout.GroupLayout(InputDataPanel);
        InputDataPanel.setLayout(InputDataPanelLayout);
        // Four left-aligned rows, each a label, a related gap and a value that starts at its
        // preferred width (259, 233 or 214) and may grow without limit; in the last row a
        // stretchable gap of preferred width 199 pushes Refresh to the right.
        InputDataPanelLayout.setHorizontalGroup(
            InputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(InputDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(InputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(InputDataPanelLayout.createSequentialGroup()
                        .add(NetworkLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(NetworkNameLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE))
                    .add(InputDataPanelLayout.createSequentialGroup()
                        .add(GenesLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(GenesNameLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE))
                    .add(InputDataPanelLayout.createSequentialGroup()
                        .add(WeightLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(WeightComboBox, 0, 214, Short.MAX_VALUE))
                    .add(InputDataPanelLayout.createSequentialGroup()
                        .add(DirectedCheckBox)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 199, Short.MAX_VALUE)
                        .add(RefreshButton)))
                .addContainerGap())
        );
        // The same four rows stacked top to bottom, each aligned on its baseline, with a bottom
        // gap of 16 that may stretch.
        InputDataPanelLayout.setVerticalGroup(
            InputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(InputDataPanelLayout.createSequentialGroup()
                .add(InputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(NetworkLabel)
                    .add(NetworkNameLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(InputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(GenesLabel)
                    .add(GenesNameLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(InputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(WeightLabel)
                    .add(WeightComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(InputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(DirectedCheckBox)
                    .add(RefreshButton))
                .addContainerGap(16, Short.MAX_VALUE))
        );
        CloseButton.setFont(new java.awt.Font("Bitstream Vera Sans", java.awt.Font.PLAIN, 11));
        CloseButton.setText("Close");
        CloseButton.setToolTipText(bundle.getString("CLOSE"));
        CloseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CloseButtonActionPerformed(evt);
            }
        });

        GoButton.setFont(new java.awt.Font("Bitstream Vera Sans", java.awt.Font.PLAIN, 11));
        GoButton.setText("Go!");
        GoButton.setToolTipText(bundle.getString("RUN"));
        GoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GoButtonActionPerformed(evt);
            }
        });

        OutputDataPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Output"));
        RankAttrLabel.setFont(new java.awt.Font("Bitstream Vera Sans", java.awt.Font.BOLD, 13));
        RankAttrLabel.setText("Rank Attribute:");

        // Pre-filled with RANK_ATTR; run() refuses to start if the user clears it.
        RankAttrTextField.setText(RANK_ATTR);
        RankAttrTextField.setToolTipText(bundle.getString("RANK"));

        org.jdesktop.layout.GroupLayout OutputDataPanelLayout = new org.jdesktop.layout.GroupLayout(OutputDataPanel);
        OutputDataPanel.setLayout(OutputDataPanelLayout);
        OutputDataPanelLayout.setHorizontalGroup(
            OutputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(OutputDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(RankAttrLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(RankAttrTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                .addContainerGap())
        );
        OutputDataPanelLayout.setVerticalGroup(
            OutputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(OutputDataPanelLayout.createSequentialGroup()
                .add(OutputDataPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(RankAttrLabel)
                    .add(RankAttrTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        AdvancedOptionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Advanced Options"));
        BackProbabilityLabel.setText("Back probability:");
        // The advanced controls start disabled because EnableCheckBox is created unselected;
        // EnableCheckBoxActionPerformed keeps them in step afterwards.
        BackProbabilityLabel.setEnabled(EnableCheckBox.isSelected());

        // Back probability defaults to 0.25 within 0.01 to 0.99 in steps of 0.01; the double
        // arguments make getValue() return a Double, which run() casts to.
        BackProbabilitySpinner.setModel(new javax.swing.SpinnerNumberModel(0.25, 0.01, 0.99, 0.01));
        BackProbabilitySpinner.setEnabled(EnableCheckBox.isSelected());

        IterationsLabel.setText("Iterations:");
        IterationsLabel.setEnabled(EnableCheckBox.isSelected());

        EnableCheckBox.setText("Enable");
        EnableCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnableCheckBoxActionPerformed(evt);
            }
        });

        // Iterations default to 25 within 10 to 100 in steps of 1; the int arguments make
        // getValue() return an Integer.
        IterationsSpinner.setModel(new javax.swing.SpinnerNumberModel(25, 10, 100, 1));
        IterationsSpinner.setEnabled(EnableCheckBox.isSelected());

        org.jdesktop.layout.GroupLayout AdvancedOptionsPanelLayout = new org.jdesktop.layout.GroupLayout(AdvancedOptionsPanel);
        AdvancedOptionsPanel.setLayout(AdvancedOptionsPanelLayout);
        // The Enable box and the two option rows align left, the spinners are fixed at 50 pixels
        // wide, and a trailing gap of preferred width 177 may stretch.
        AdvancedOptionsPanelLayout.setHorizontalGroup(
            AdvancedOptionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(AdvancedOptionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(AdvancedOptionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(AdvancedOptionsPanelLayout.createSequentialGroup()
                        .add(IterationsLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(IterationsSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(AdvancedOptionsPanelLayout.createSequentialGroup()
                        .add(BackProbabilityLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(BackProbabilitySpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(EnableCheckBox))
                .addContainerGap(177, Short.MAX_VALUE))
        );
        AdvancedOptionsPanelLayout.setVerticalGroup(
            AdvancedOptionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(AdvancedOptionsPanelLayout.createSequentialGroup()
                .add(EnableCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(AdvancedOptionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(BackProbabilityLabel)
                    .add(BackProbabilitySpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(AdvancedOptionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(IterationsLabel)
                    .add(IterationsSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Status line written by refresh(), by run() on errors and by GeneRankTask at each step.
        StatusLabel.setForeground(java.awt.Color.darkGray);
        StatusLabel.setText("Ready");
        StatusLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        org.jdesktop.layout.GroupLayout AnalysisTabLayout = new org.jdesktop.layout.GroupLayout(AnalysisTab);
        AnalysisTab.setLayout(AnalysisTabLayout);
        // The three panels share the full width; the bottom row puts the status label (preferred
        // 269, growing) before Go and Close, with 18 pixels between the label and Go.
        AnalysisTabLayout.setHorizontalGroup(
            AnalysisTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(AnalysisTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(AnalysisTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(AdvancedOptionsPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(OutputDataPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(InputDataPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(AnalysisTabLayout.createSequentialGroup()
                        .add(StatusLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)
                        .add(18, 18, 18)
                        .add(GoButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(CloseButton)))
                .addContainerGap())
        );
        // Panels stack at their preferred heights; a stretchable gap of preferred height 23 pushes
        // the status row down to 12 pixels above the bottom edge.
        AnalysisTabLayout.setVerticalGroup(
            AnalysisTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(AnalysisTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(InputDataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(OutputDataPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(AdvancedOptionsPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 23, Short.MAX_VALUE)
                .add(AnalysisTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(StatusLabel)
                    .add(GoButton)
                    .add(CloseButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        MainTabbedPane.addTab("Analyze", AnalysisTab);

        AboutTextArea.setColumns(20);
        AboutTextArea.setEditable(false);
        AboutTextArea.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13));
        AboutTextArea.setRows(5);
        AboutTextArea.setText("\n Authors:\n  - Adam Reed\n  - Beth Carter\n  - Colin Drake\n\n Contributors:\n  - Diana Frost (code development)\n  - Evan Grant (statistical methods)\n\n Copyright (c) 2010-2012 Colin Drake, Adam Reed\n Distributed under the GNU General Public License\n\n Contact and bug reports:\n  - Adam Reed <adam.reed@university.example>");
        // The credits area is disabled so it stays inert, so its disabled text color is set to
        // black to keep the text from rendering greyed out.
        AboutTextArea.setDisabledTextColor(java.awt.Color.black);
        AboutTextArea.setEnabled(false);
        AboutTextArea.setMinimumSize(new java.awt.Dimension(241, 100));
        AboutTextPane.setViewportView(AboutTextArea);

        // Absolute resource name, resolved from the classpath root.
        AboutIcon.setIcon(new ImageIcon(this.getClass().getResource("/GeNA2.png")));

        AboutTitle.setFont(new java.awt.Font("Bitstream Vera Sans", java.awt.Font.BOLD, 14));
        AboutTitle.setText("GeNA2 - Gene Network Analyzer");

        // Joins the VERSION entry of the GeNA2 resource bundle with the platform text from
        // getOS(); a missing bundle or key throws MissingResourceException here.
        AboutVersion.setText("Version: "+
            ResourceBundle.getBundle("GeNA2").getString("VERSION")+
            " on "+ getOS());

        org.jdesktop.layout.GroupLayout AboutTabLayout = new org.jdesktop.layout.GroupLayout(AboutTab);
        AboutTab.setLayout(AboutTabLayout);
        // Icon at the left with title and version stacked beside it (preferred 292), then the
        // separator and the scrolling credits across the full width (preferred 368).
        AboutTabLayout.setHorizontalGroup(
            AboutTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, AboutTabLayout.createSequentialGroup()
                .addContainerGap()
                .add(AboutTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, AboutTextPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, AboutSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, AboutTabLayout.createSequentialGroup()
                        .add(AboutIcon)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(AboutTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(AboutVersion, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
                            .add(AboutTitle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // The title starts 26 pixels down beside the icon; the credits pane takes the remaining
        // height, preferred 313.
        AboutTabLayout.setVerticalGroup(
            AboutTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(AboutTabLayout.createSequentialGroup()
                .add(AboutTabLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(AboutTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(AboutIcon))
                    .add(AboutTabLayout.createSequentialGroup()
                        .add(26, 26, 26)
                        .add(AboutTitle)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(AboutVersion)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(AboutSeparator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(AboutTextPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
                .addContainerGap())
        );
        MainTabbedPane.addTab("About", AboutTab);

        // The tab pane fills the center of the frame's content pane.
        getContentPane().add(MainTabbedPane, java.awt.BorderLayout.CENTER);

        // Sizes the frame to the preferred sizes computed by the layouts above.
        pack();
    }

/**
 * Disposes only this frame; a run thread already started keeps going.
 */
private void CloseButtonActionPerformed(java.awt.event.ActionEvent evt) {
    dispose();
}

private void WeightComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
}

/**
 * Ignored while a run thread is alive, since run() itself refreshes and changes the same widgets.
 */
private void RefreshButtonActionPerformed(java.awt.event.ActionEvent evt) {
    if (thread_ == null || !thread_.isAlive())
        refresh();
}

/**
 * Starts run() on a fresh thread only when no earlier run is alive; a press during a run does
 * nothing, and the button is also disabled then.
 */
private void GoButtonActionPerformed(java.awt.event.ActionEvent evt) {
    if (thread_ == null || !thread_.isAlive()) {
        thread_ = new Thread(this);
        thread_.start();
    }
}

    /**
     * Enables or disables both advanced labels and spinners together to match the box; run() reads
     * the spinner values either way.
     */
    private void EnableCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        BackProbabilityLabel.setEnabled(EnableCheckBox.isSelected());
        BackProbabilitySpinner.setEnabled(EnableCheckBox.isSelected());
        IterationsLabel.setEnabled(EnableCheckBox.isSelected());
        IterationsSpinner.setEnabled(EnableCheckBox.isSelected());
    }
}
