/*
 * Checks that the DomainServiceRegistry singleton holds the API service under the alias globalapi.
 * It also checks that the domain suffix falls back to the default when unset, rejects an empty
 * value, and once set is read back from storage after the in-memory cache is cleared.
 */
package domain.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DomainServiceRegistryTest {

    @Test
    public void startLoadsTheApiServiceByAliasAndTheSuffixIsStored() {
        DomainServiceRegistry registry = DomainServiceRegistry.getInstance();
        assertTrue(registry.services.get("globalapi") instanceof ApiDomainServiceImpl);

        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static cache forces getDomainSuffix to go to storage, and with nothing
        // stored yet it gives the default.
        DomainSuffixCache.domainSuffix = null;
        assertEquals(DomainSuffixCache.DEFAULT_DOMAIN_SUFFIX, registry.getDomainSuffix(context));
        assertFalse(registry.setDomainSuffix(context, ""));
        assertTrue(registry.setDomainSuffix(context, "com.hk"));
        DomainSuffixCache.domainSuffix = null; // a new process reads it back from storage
        assertEquals("com.hk", registry.getDomainSuffix(context));
    }
}
