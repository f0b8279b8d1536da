/*
 * Checks that FusionInitializer.init registers a pay provider with ApiRegistry. Its client id must
 * be the app id wrapped as 101-<appId>-001, its type 2, and its token whatever TokenStore holds
 * when the check runs.
 */
package dratetia.init;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.api.ApiRegistry;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.PayConfig;

import common.TokenStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FusionInitializerTest {

    @Test
    public void initRegistersPayProviderWithClientIdTypeAndToken() {
        FusionInitializer.init(RuntimeEnvironment.getApplication());
        PayConfig.Provider provider = ApiRegistry.getInstance().getPayProvider();
        assertEquals("101-" + AppInfo.getInstance().getAppId() + "-001", provider.getClientId());
        assertEquals(2, provider.getType());
        assertEquals(TokenStore.getToken(), provider.getToken());
    }
}
