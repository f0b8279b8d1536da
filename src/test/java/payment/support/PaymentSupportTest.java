/*
 * Tests small payment helpers: the token expiry and agreement switch in AgreementCache, a scroller
 * with a fixed duration, request headers with fallbacks and optional UTM values, string joining
 * and a formatted toast. Header building reads ext info from the AppContextProvider singleton.
 * That ext info is cleared after each test so UTM headers from one test cannot appear in another.
 */
package payment.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import com.fin.pay.pay.model.FinPayAgreementInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import core.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class PaymentSupportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppContextProvider.getInstance().setExtInfo(null);
    }

    @Test
    public void tokenLasts90SecondsAndTheSwitchFollowsTheAgreement() {
        AgreementCache cache = new AgreementCache();
        // With no agreement info the need-open value is "0".
        assertEquals("0", cache.getNeedOpenAgreementValue());
        cache.setToken("t-1");
        assertEquals("t-1", cache.getToken());
        // savedAt is moved back by one millisecond more than the expiry, so the token reads as
        // expired without waiting.
        cache.savedAt -= AgreementCache.EXPIRY_MS + 1;
        assertNull(cache.getToken());

        // The switch is set only after agreement info exists, and then follows each value set.
        cache.setAgreementInfo(new FinPayAgreementInfo());
        cache.setAgreementSwitchOn(true);
        assertTrue(cache.isAgreementSwitchOn());
        cache.setAgreementSwitchOn(false);
        assertFalse(cache.isAgreementSwitchOn());
    }

    @Test
    public void scrollerAlwaysTakesItsOwnDuration() {
        DurationScroller scroller = new DurationScroller(context);
        // The requested 5000 ms is expected to be replaced by the scroller's own 300 ms.
        scroller.startScroll(0, 0, 500, 0, 5000);
        assertEquals(300, scroller.getDuration());
    }

    @Test
    public void headersFallBackToUnknownAndCarryUtmOnlyWithExtInfo() {
        Map<String, String> headers = PayRequestHeaders.buildHeaders(context);
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                headers.get("x-app-name"));
        assertEquals("android", headers.get("x-os-type"));
        // Missing device values such as oaid and city id fall back to unknownValue.
        assertEquals(PayRequestHeaders.unknownValue, headers.get("x-oaid"));
        assertEquals(PayRequestHeaders.unknownValue, headers.get("x-city-id"));
        // With no ext info there is no UTM header at all.
        assertFalse(headers.containsKey("x-utm-source"));

        // With ext info, utm source is taken from it and missing UTM keys fall back to
        // unknownValue.
        AppContextProvider.getInstance().setExtInfo(Map.of("utmSource", "push"));
        headers = PayRequestHeaders.buildDefaultHeaders();
        assertEquals("push", headers.get("x-utm-source"));
        assertEquals(PayRequestHeaders.unknownValue, headers.get("x-utm-medium"));
        // A null context gives an empty header map.
        assertTrue(PayRequestHeaders.buildHeaders(null).isEmpty());
    }

    @Test
    public void concatJoinsInOrder() {
        assertEquals("ab", StringUtils.concat("a", "b"));
    }

    @Test
    public void formattedToastShowsTheFilledText() {
        // The format arguments are filled in before the text is shown, and the toast is short.
        ToastUtils.showShortFormatted(context, "%d min left", 5);
        assertEquals("5 min left", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
