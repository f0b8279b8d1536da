/*
 * Checks how ComponentLoader chooses among the implementations listed for an interface. Custom,
 * annotated with alias "nimble_custom", wins for WithCustom whether "nimble" or "other" is asked
 * for. Without it, asking for "nimble" gives the annotated Nimble, another alias falls back to the
 * unannotated Plain, and an interface with no listing gives null.
 */
package app.info;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.spi.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class ComponentLoaderTest {

    /** Lists Plain, Nimble and Custom in META-INF/services. */
    public interface WithCustom {
    }

    /** Lists Plain and Nimble in META-INF/services. */
    public interface WithoutCustom {
    }

    public interface Unlisted {
    }

    public static class Plain implements WithCustom, WithoutCustom {
    }

    /**
     * Nimble is registered for both interfaces under "nimble", so loadNimble reaches it for
     * WithoutCustom, where Custom is absent.
     */
    @ServiceProvider(value = {WithCustom.class, WithoutCustom.class}, alias = "nimble")
    public static class Nimble implements WithCustom, WithoutCustom {
    }

    @ServiceProvider(value = WithCustom.class, alias = "nimble_custom")
    public static class Custom implements WithCustom {
    }

    @Test
    public void loadGeneratorPrefersPluginThenAliasThenServiceLoader() {
        assertTrue(ComponentLoader.loadNimble(WithCustom.class) instanceof Custom);
        assertTrue(ComponentLoader.loadGenerator(WithCustom.class, "other") instanceof Custom);
        assertTrue(ComponentLoader.loadNimble(WithoutCustom.class) instanceof Nimble);
        assertTrue(ComponentLoader.loadGenerator(WithoutCustom.class, "other") instanceof Plain);
        // Unlisted has no services entry, so lookup yields null rather than throwing.
        assertNull(ComponentLoader.loadNimble(Unlisted.class));
    }
}
