/*
 * Tests how BasePayPresenter opens its web page for a pay. Using the UTM info of the current pay
 * in the FinPayTask singleton, it appends that info to the URL. It starts FinPayWebActivity for a
 * result with the given request code, and the web activity then loads that exact URL. Without pay
 * params the URL stays unchanged. The singleton is cleared after each test so a pay set in one
 * test cannot reach the next.
 */
package pay.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import payview.PayView;

@RunWith(RobolectricTestRunner.class)
public class BasePayPresenterTest {

    /**
     * Concrete subclass with empty hooks so the presenter's own methods can be called directly.
     */
    static class Page extends BasePayPresenter<PayView> {
        @Override
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onCreateView() {
        }

        @Override
        public void initView() {
        }
    }

    @After
    public void reset() {
        FinPayTask.getInstance().setPayParams(null);
    }

    @Test
    public void webPageOpensWithTheUtmParamsOfThePayAndLoadsThem() {
        FinPayUtmInfo utm = new FinPayUtmInfo();
        utm.utmSource = "driver";
        utm.utmMedium = "app";
        utm.utmCampaign = "prepay";
        utm.channelId = "7";
        AbsParams params = new AbsParams();
        params.utmInfo = utm;
        FinPayTask.getInstance().setPayParams(params);
        // A real Robolectric activity is needed so the started intent can be read back from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new Page().openWebPage(host, "https://pay.example/agreement?id=1", 12);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        assertEquals(FinPayWebActivity.class.getName(), started.intent.getComponent().getClassName());
        String url = ((FinPayWebParams) started.intent.getSerializableExtra("didipay_extra_key_model")).url;
        // The URL already has a query, so the four UTM values follow with & in the order source,
        // medium, campaign, channel.
        assertEquals("https://pay.example/agreement?id=1&utmSource=driver&utmMedium=app&utmCampaign=prepay&channelId=7", url);
        // The web activity is built from the captured intent, so this checks that the URL passed
        // through the intent is the one loaded.
        FinPayWebActivity web = Robolectric.buildActivity(FinPayWebActivity.class, started.intent).setup().get();
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void urlIsLeftAsItIsWithoutAPay() {
        assertEquals("https://pay.example/a", new Page().appendUtmParams("https://pay.example/a"));
    }
}
