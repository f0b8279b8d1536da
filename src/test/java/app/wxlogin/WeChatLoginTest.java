/*
 * Checks that a WeChat login reaches its callback. login only stores the callback. The auth
 * response reaches it as JSON with a "code" field, whether the response is handed to
 * WxCallbackDispatcher or delivered as an intent to the app's WeChat entry activity. A denied
 * login gives an empty code.
 */
package app.wxlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import common.spi.ServiceRegistry;
import wxapi.WxCallbackDispatcher;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Test
    public void authCodeThatWeChatSendsBackReachesTheCallbackAsJson() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        // Taken from ServiceRegistry, so the provider's registration is checked as well.
        WxLoginProvider login = ServiceRegistry.getInstance().getService(WxLoginProvider.class);

        login.login(host, results::add);
        // Nothing is reported until a response arrives.
        assertTrue(results.isEmpty());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        // As WXEntryActivity hands on what WeChat sends (the SDK takes only WeChat's own intents).
        Activity entry = Robolectric.buildActivity(Activity.class).create().get();
        // Delivers the response to the stored callback and finishes the entry activity.
        WxCallbackDispatcher.dispatchResp(resp, entry);

        assertEquals(1, results.size());
        assertEquals("auth-code-1", new JSONObject(results.get(0)).getString("code"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatAnswerToTheAppIdEntryReachesTheLogin() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        // Uses WeChatLogin directly instead of going through the registry.
        new WeChatLogin().login(host, results::add);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-2";
        Bundle answer = new Bundle();
        // The response is written into a Bundle that becomes the intent's extras.
        resp.toBundle(answer);
        // What WeChat adds to its answer, with the SDK's own checksum of it.
        String content = "weixin://sendresp";
        // Targets the WXEntryActivity under the app's own package, where WeChat sends its answers.
        Intent intent = new Intent().setClassName(host, host.getPackageName() + ".wxapi.WXEntryActivity").putExtras(answer)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content).putExtra(ConstantsAPI.SDK_VERSION, 1)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));

        // Looks the entry up in the manifest and creates the class its targetActivity names, with
        // the intent. That activity reads the answer and passes it on to the login.
        ActivityInfo entry = host.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        Robolectric.buildActivity(Class.forName(entry.targetActivity).asSubclass(Activity.class), intent).create();

        assertEquals("auth-code-2", new JSONObject(results.get(0)).getString("code"));
    }

    @Test
    public void deniedLoginReportsAnEmptyCode() throws Exception {
        final List<String> results = new ArrayList<>();
        new WeChatLogin().login(Robolectric.buildActivity(Activity.class).setup().get(), results::add);
        // A response built from an empty Bundle has no code, and a denied login must still report
        // "" rather than leave the field out.
        SendAuth.Resp resp = new SendAuth.Resp(new Bundle());
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Activity entry = Robolectric.buildActivity(Activity.class).create().get();

        WxCallbackDispatcher.dispatchResp(resp, entry);

        assertEquals("", new JSONObject(results.get(0)).getString("code"));
    }
}
