import cytoscape.CyNetwork;
import cytoscape.Cytoscape;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The host's part in the tests: loads the plug-in from target/GeNA2.jar as the example host does,
 * makes networks, and drives the plug-in's menu item, window and message boxes. GeNA2's classes
 * come from the jar only, so they are reached through reflection.
 */
public class HostFixture {

    static Object loadPlugin(final File jar) throws Exception {
        final Object[] plugin = new Object[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    plugin[0] = Host.loadPlugin(jar);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
        return plugin[0];
    }

    static Object loadPlugin() throws Exception {
        return loadPlugin(new File(System.getProperty("plugin.jar")));
    }

    /** The Operations menu item of the plug-in's action, or null. */
    static JMenuItem menuItem(Object plugin) throws Exception {
        Object action = field(plugin, "action_");
        for (Component item : Cytoscape.getDesktop().getCyMenus().getOperationsMenu().getMenuComponents())
            if (item instanceof JMenuItem && ((JMenuItem) item).getAction() == action)
                return (JMenuItem) item;
        return null;
    }

    /** Clicks the plug-in's menu item without waiting for what it opens. */
    static void clickMenuItem(Object plugin) throws Exception {
        final JMenuItem item = menuItem(plugin);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
    }

    /** Clicks the plug-in's menu item and returns its main window, which must be showing. */
    static Window open(Object plugin) throws Exception {
        clickMenuItem(plugin);
        // Returns once the event queue has handled the click.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        Window window = (Window) field(field(plugin, "action_"), "window_");
        if (window == null || !window.isShowing())
            throw new AssertionError("GeNA2 window did not open");
        return window;
    }

    /** A network made current; each edge is "source target" with interaction pp. */
    static CyNetwork network(String title, String... edges) {
        CyNetwork network = new CyNetwork(title);
        for (String edge : edges) {
            String[] ends = edge.split(" ");
            if (ends.length == 1)
                network.addNode(ends[0]);
            else
                network.addEdge(ends[0], "pp", ends[1]);
        }
        Cytoscape.setCurrentNetwork(network);
        return network;
    }

    /** The text of a label of the main window, named by its field. */
    static String text(Object window, String label) throws Exception {
        return ((javax.swing.JLabel) field(window, label)).getText();
    }

    static double rank(String node, String attribute) {
        return (Double) Cytoscape.getNodeAttributes().getAttribute(node, attribute);
    }

    /** Clicks a button of the main window, named by its field. */
    static void click(Object window, String button) throws Exception {
        final javax.swing.AbstractButton target = (javax.swing.AbstractButton) field(window, button);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                target.doClick();
            }
        });
    }

    /** Presses Go! and waits for the run to end. */
    static void go(Object window) throws Exception {
        click(window, "GoButton");
        ((Thread) field(window, "thread_")).join(30000);
    }

    /** Presses Go!, closes the message box that the run shows and returns it as "title: message". */
    static String goWithMessage(Object window) throws Exception {
        click(window, "GoButton");
        String message = dismissMessage();
        ((Thread) field(window, "thread_")).join(30000);
        return message;
    }

    /** Waits for a message box, closes it and returns "title: message". */
    static String dismissMessage() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()
                        && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    String text = ((JDialog) window).getTitle() + ": " + pane.getMessage();
                    window.dispose();
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message box");
    }

    static Object field(Object target, String name) throws Exception {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods())
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length)
                return method.invoke(target, args);
        throw new NoSuchMethodException(name);
    }
}
