/*
 * Routes taps on home messages to pages. handleActionButton takes a URL and portal type from the
 * action button, the bottom button or the message itself. A non-empty URL opens directly: type 18
 * goes to the scheme dispatcher and any other type opens as a web page. An empty URL falls back to
 * dispatchPortal, which switches on the portal type. All methods are static and keep no state.
 */
package app.portal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.api.AccountManager;
import com.didi.sdk.business.api.PageNavigator;
import com.didi.sdk.business.api.SchemeDispatcher;
import com.didi.sdk.business.api.ExtendDispatcher;
import com.didi.sdk.business.api.WebParams;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.listenmode.ListenModeManager;

import provider.AppContextProvider;

import profile.ProfileNavigator;

import com.peltelin.driver.util.EncodeUtils;

/**
 * Portal 模块路由跳转
 */
public final class PortalRouter {

    public static final String TYPE_KEY = "type";
    public static final String OID_KEY = "oid";

    public static final int SOURCE_TYPE_1 = 1;
    public static final int SOURCE_TYPE_3 = 3;
    /**
     * ACTION_TYPE_1, 2 and 3 select the middle button, the bottom button and the message's own
     * portal URL in handleActionButton.
     */
    public static final int ACTION_TYPE_1 = 1;
    public static final int ACTION_TYPE_2 = 2;
    public static final int ACTION_TYPE_3 = 3;
    public static final int BOTTOM_TYPE_1 = 1;

    /**
     * Portal type codes that dispatchPortal switches on; a type with no case there, such as 0, is
     * ignored. handleActionButton also checks type 18 before any dispatch.
     */
    public static final int PORTAL_TYPE_0 = 0;
    public static final int PORTAL_TYPE_2 = 2;
    public static final int PORTAL_TYPE_4 = 4;
    public static final int PORTAL_TYPE_5 = 5;
    public static final int PORTAL_TYPE_6 = 6;
    public static final int PORTAL_TYPE_7 = 7;
    public static final int PORTAL_TYPE_8 = 8;
    public static final int PORTAL_TYPE_9 = 9;
    public static final int PORTAL_TYPE_10 = 10;
    public static final int PORTAL_TYPE_11 = 11;
    public static final int PORTAL_TYPE_13 = 13;
    public static final int PORTAL_TYPE_14 = 14;
    public static final int PORTAL_TYPE_15 = 15;
    public static final int PORTAL_TYPE_16 = 16;
    public static final int PORTAL_TYPE_18 = 18;
    public static final int PORTAL_TYPE_99 = 99;
    public static final int PORTAL_TYPE_EXTENDED = 1001;
    public static final int PORTAL_TYPE_EXTENDED_ALT = 1001;

    /**
     * 处理portal跳转
     * portal 跳转
     *
     * @param context
     * @param portalType
     * @param homeMsg
     */
    public static final void dispatchPortal(
        @Nullable Context context, int portalType, @Nullable final HomeMsg homeMsg) {

        // Both null checks run before the switch, so a null context also stops cases that don't
        // use it, such as the listen-mode reset and extend dispatch.
        if (homeMsg == null || context == null) {
            return;
        }

        switch (portalType) {
            // 编辑个人信息
            case PORTAL_TYPE_11:
                modifyPersonInfo(context);
                break;

            // 消息盒子
            case PORTAL_TYPE_8:
                openMsgBox(context, homeMsg.mMsgId);
                break;

            case PORTAL_TYPE_15:
                // 重置听单模式
                ListenModeManager.getInstance().reset();
                break;

            // Extended Portal Type.
            case PORTAL_TYPE_EXTENDED:
                dispatchExtend(homeMsg);
                break;

            case PORTAL_TYPE_7:
                // 我的账户页面
                ProfileNavigator.getInstance().openProfile(context);
                break;

            // The type passed on is 16, so openPortalUrl takes its branch that appends the encoded
            // phone query.
            case PORTAL_TYPE_16:
                // 打开H5
                openPortalUrl(homeMsg.mPortalUrl, portalType, homeMsg);
                break;

            case PORTAL_TYPE_99:
                handleTravelJump(context, homeMsg);
                break;

            default:
                break;
        }
    }

    /**
     * Parses mExtendValue into a JumpInfo and opens the order detail only when isValid passes,
     * passing travelId as the oid argument. Bad JSON and any other exception are caught and
     * dropped, so the tap does nothing. A null or empty extend value gives a null JumpInfo, which
     * also does nothing.
     */
    public static void handleTravelJump(Context context, HomeMsg homeMsg) {
        try {
            Gson gson = new Gson();
            HomeMsg.JumpInfo jumpInfo = gson.fromJson(homeMsg.mExtendValue, HomeMsg.JumpInfo.class);
            if(jumpInfo != null && jumpInfo.isValid()){
                openOrderDetail(context, jumpInfo.orderId, jumpInfo.travelId, jumpInfo.jumpType);
            }
        } catch (Exception e) {
        }

    }



    /**
     * 编辑资料页
     * @param context
     */
    public static void modifyPersonInfo(@Nullable Context context) {
        if (context == null){
            return;
        }
        // The page title comes from this module's string resource, and the user id is read from
        // the current account at call time.
        PageNavigator.getInstance().openPersonInfo(context, AccountManager.getInstance().getUser().getUid(), context
            .getString(R.string.hh_msg_modify_person_info));
    }

    /**
     * 处理btn的跳转逻辑
     *
     * @param homeMsg  实体
     * @param btnType 位置
     */
    public static final void handleActionButton(@Nullable Context context, @Nullable HomeMsg homeMsg,
        int btnType) {
        if (homeMsg == null) {
            return;
        }
        // Starts from the message's own type. ACTION_TYPE_3 and unknown btnType values keep it,
        // while the two button cases replace it.
        int portalType = homeMsg.mPortalType;
        String url = "";
        // 中间btn
        switch (btnType) {
            case ACTION_TYPE_1:
                if (homeMsg.mActionButton != null && !TextUtil.isEmpty(homeMsg.mActionButton.mUrl)) {
                    url = homeMsg.mActionButton.mUrl;
                }
                // When the button is absent the type falls back to 0, which dispatchPortal has no
                // case for, so the tap ends with no action.
                if (homeMsg.mActionButton != null) {
                    portalType = homeMsg.mActionButton.mType;
                } else {
                    portalType = PORTAL_TYPE_0;
                }
                break;
            case ACTION_TYPE_2:
                // 底部btn
                if (homeMsg.mBottom != null && !TextUtil.isEmpty(homeMsg.mBottom.mUrl)) {
                    url = homeMsg.mBottom.mUrl;
                }
                if (homeMsg.mBottom != null) {
                    portalType = homeMsg.mBottom.mType;
                } else {
                    portalType = PORTAL_TYPE_0;
                }
                break;
            case ACTION_TYPE_3:
                url = homeMsg.mPortalUrl;
                break;
            default:
                break;
        }

        // 如果跳转的URL存在,则直接跳转URL,否则跳统一处理
        if (!TextUtils.isEmpty(url)) {
            // Type 18 URLs are handled as app schemes by the scheme dispatcher instead of opening
            // in a web view.
            if (portalType == PORTAL_TYPE_18) {
                SchemeDispatcher.getInstance().dispatch(Uri.parse(url));
            } else {
                openPortalUrl(url, portalType, homeMsg);
            }
        } else {
            // 统一处理
            dispatchPortal(context, portalType, homeMsg);
        }
    }

    /**
     * 消息盒子
     *
     * @param context
     * @param msgId
     */
    public static final void openMsgBox(@Nullable Context context, @Nullable final String msgId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MsgBoxActivity.class);
        // The message id is sent under the extra key "idx"; a null id is still put and the
        // activity still starts.
        intent.putExtra("idx", msgId);
        context.startActivity(intent);
    }

    /**
     * 打开订单详情页
     *
     * @param oid 消息盒子点击的条目实体的订单oid
     */
    public static final void openOrderDetail(@Nullable Context context, @Nullable final String orderId, @Nullable final String oid,
        final int jumpDetailType) {
        // Only a non-empty orderId triggers navigation; the order router gets orderId, oid, true
        // and null.
        if (!TextUtil.isEmpty(orderId)) {
            AppContextProvider.getInstance().getOrderRouter().openOrderDetail(orderId, oid, true, null);
        }
    }

    /**
     * 打开消息盒子跳转的H5
     *
     * @param url           H5链接
     * @param portType 消息的type
     * @param homeMsg      消息实体
     */
    public static final void openPortalUrl(@Nullable final String url, final int portType,
                                            final HomeMsg homeMsg) {
        // Past this check homeMsg must be non-null, because both branches read its title.
        if (TextUtil.isEmpty(url)) {
            return;
        }
        // Types other than 16 take the title bar setting from isShowH5TitleBar; type 16 skips that
        // setting and adds the t query instead.
        if (PORTAL_TYPE_16 != portType) {
            PageNavigator.getInstance().openWebPage(AppProvider.getInstance().getAppContext(), url,
                new WebParams.Options.Builder().title(homeMsg.mTitle).showTitleBar(isShowH5TitleBar(homeMsg)).build());
        } else {
            // 需要加t参数
            String phone = UserSession.getInstance().getPhone();
            // The t query is the phone encoded by EncodeUtils and upper-cased; with no phone the
            // query is null. Both branches open from the application context, not the caller's.
            PageNavigator.getInstance().openWebPage(AppProvider.getInstance().getAppContext(), url,
                new WebParams.Options.Builder().title(homeMsg.mTitle)
                    .query(!TextUtils.isEmpty(phone)? "t=" + EncodeUtils.encode(phone).toUpperCase(): null).build());
        }
    }

    /**
     * Returns false only when mExtendValue is a JSON object whose showTitleBar reads as the
     * integer 0. For example, {"showTitleBar":0} gives false and {"showTitleBar":1} gives true. A
     * null value, bad JSON, a missing key or a non-numeric field throws; the error is logged and
     * the result is true.
     */
    public static final boolean isShowH5TitleBar(HomeMsg homeMsg ){
        try{
            boolean showTitleBar = false;
            showTitleBar = (new JsonParser().parse(homeMsg.mExtendValue).getAsJsonObject().get("showTitleBar").getAsInt()) == 0;
            return !showTitleBar;
        }catch(Throwable e){
            AppLogger.getInstance().error("Failed to isShowH5TitleBar");
            return true;
        }
    }

    /**
     * 公共模块的消息扩展事件接口
     */
    public static final void dispatchExtend(final HomeMsg entity) {
        // Forwards the raw extend string without parsing it; entity must be non-null.
        ExtendDispatcher.getInstance().dispatch(entity.mExtendValue);
    }

}
