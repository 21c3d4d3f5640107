import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The host loads GeNA2.jar and GeNA2 appears in its Operations menu. */
public class PluginLoadIT {

    @Test
    public void pluginAddsGeNA2ToOperationsMenu() throws Exception {
        Object plugin = HostFixture.loadPlugin();
        assertEquals("GeNA2", plugin.getClass().getName());
        // ProcessExtractor finds the jar through this code source.
        assertTrue(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toString()
                .matches("jar:file:.*/GeNA2\\.jar!/"));
        assertNotNull(HostFixture.menuItem(plugin));
        assertEquals("GeNA2", HostFixture.menuItem(plugin).getText());
    }
}
