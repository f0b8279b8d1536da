/*
 * Takes in home messages, settles their disappear strategy, then stores and plays them; it also
 * offers query, count and delete helpers. On receipt, handleReceivedMsg normalizes the message and
 * passes it to handleDisappearStrategy. That step returns false at once when the message has no
 * strategy. Otherwise it does the database work on a background thread and returns true. The
 * boolean reaches saveMsgIfNeeded: false saves the message, then posts processMsg to the main
 * thread, which plays voice or TTS and handles force-offline. True means the message only retired
 * another stored record, so it is neither saved nor played.
 */
package app.homemsg;

import app.portal.PortalRouter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.TimeSync;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.track.OmegaTracker;
import app.voice.MsgFilterRules;
import app.voice.TabCache;

public class MsgHelper {

    public static final String TAG = "MsgHelper -> ";

    /*********************************** 消息插入数据库 ***********************************/
    public static void handleReceivedMsg(HomeMsg msg) {

        if (msg == null) {
            AppLogger.getLogger().debug("MsgHelper -> " + "Cancel handlerHomeMsgReceived. (msg is null)");
            return;
        }

        // Normalization runs before the type check and the log below, so both see the normalized
        // fields.
        msg.normalize();

        if (msg.mMsgType == -999) {
            //该类型消息需要补充推送时间
            msg.mPushTimeInSeconds = TimeSync.getInstance().getClock().getCurrentTimeSeconds();
        }

        AppLogger.getLogger().debug("MsgHelper -> " + "handlerHomeMsgReceived: "
                + msg.mMsgId + ", " + msg.mMsgType + ", "
                + msg.mMsgSubType + ", " + msg);

        // The callback may run on this thread or on a background thread, depending on whether a
        // disappear strategy applies.
        handleDisappearStrategy(msg, isHandled -> saveMsgIfNeeded(msg, isHandled));
    }

    public static void saveMsgIfNeeded(HomeMsg msg, boolean handled) {
        // handled == true means a disappear strategy was applied, so this message is dropped
        // rather than stored.
        if (!handled) {
            // This compares string content, so a source built at runtime with the same text also
            // takes the delayed save path.
            if ("kfdriver_location_permission_home_msg".equals(msg.mSource)
                    || "hh_home_float_permission_home_msg".equals(msg.mSource)) {//这两类来源的消息延迟500ms保存
                // The save is deferred by 500 ms, while playback below is posted to main right away.
                Schedulers.runDelayed(new SaveMsgTask(msg), 500L);
            } else {
                HomeMsgDb.getInstance().save(msg);//保存消息
            }
            // Both branches post playback at once, so for the two delayed sources processMsg can
            // run before the record is saved.
            Schedulers.runOnMain(() -> processMsg(msg));
        }
    }

    public static void processMsg(HomeMsg msg) {
        playMsgVoice(msg);

        //针对于强制下线类型的消息，单独处理
        if (msg.isForceOffline()) {
            handleForceOffline(msg);
        }
    }

    public static void playMsgVoice(HomeMsg msg) {

        // A missing handler does not stop here; it only skips the play calls further down. A
        // present but unavailable handler stops everything.
        if (TabCache.getInstance().getHandler() != null && !TabCache.getInstance().getHandler().isAvailable()) {
            return;
        }

        if (!msg.isPlayable()) {
            return;
        }

        if (msg.isPlayed()) {
            return;
        }

        if (MsgFilterRules.getInstance().getRules().isFiltered(msg.isTtsMsg())) {
            return;
        }

        // Example: mMsgType 0 with a TTS message gives 4, type 2 gives 3, and -999 gives 1.
        int msgType = getMsgType(msg);
        if (msg.isVoice()) {
            if (TabCache.getInstance().getHandler() != null) {
                TabCache.getInstance().getHandler().playVoice(msg.mMsgId, msg.mVoiceUrl, msgType, msg.mStatisticsContent);
            }
        } else {
            // Falls back to the display text when the TTS text is empty.
            String playText = TextUtil.isEmpty(msg.mTtsText) ? msg.mText : msg.mTtsText;
            if (TabCache.getInstance().getHandler() != null) {
                TabCache.getInstance().getHandler().playTts(playText, msgType, msg.mMsgId, msg.mStatisticsContent);
            }
        }
    }

    //获取消息播报声音类型
    public static int getMsgType(HomeMsg data) {
        // Mapping: null gives 1; type 0 gives 4 if TTS, else 1; type 1 gives 4; type 2 gives 3;
        // any other type gives 1.
        if (data == null) {
            return 1;
        } else {
            int msgType = data.mMsgType;
            if (msgType == 0) {
                return data.isTtsMsg() ? 4 : 1;
            } else if (msgType == 1) {
                return 4;
            } else {
                return msgType == 2 ? 3 : 1;
            }
        }
    }

    /*********************************** 消息删除 ***********************************/
    public static void deleteMsg(HomeMsg msg) {
        if (msg != null) {
            // Soft delete: the record returned by markDeleted is written back with update rather
            // than removed.
            HomeMsgDb.getInstance().update(msg.markDeleted());
        }
    }

    /*********************************** 消息计数 ***********************************/
    public static int getMsgCount() {
        // When logged out this returns 0 without touching the database.
        return UserSession.getInstance().getLoginState().isLoggedIn()
                ? HomeMsgDb.countMsgs()
                : 0;
    }

    /*********************************** 消息查询 ***********************************/
    public static List<HomeMsg> queryMsgs() {

        // When logged out this returns null rather than an empty list, so callers must check for
        // null.
        return UserSession.getInstance().getLoginState().isLoggedIn()
                ? HomeMsgDb.queryValid()
                : null;
    }

    public static List<HomeMsg> loadMsgs() {
        AppLogger.getLogger().info(TAG, "isAccessible: " + UserSession.getInstance().getLoginState().isLoggedIn());
        // Reads every record whatever the login state; the state is only logged.
        return HomeMsgDb.queryAll();
    }

    public static void processMsgList(List<HomeMsg> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (HomeMsg entity : list) {
            // Each unprocessed entry is soft-deleted via deleteMsg; processed entries are kept.
            if (!entity.isProcessed()) {
                deleteMsg(entity);
            }
        }
    }

    public static void dispatchMsg(Context context, HomeMsg entity, int actionType) {
        PortalRouter.handleActionButton(context, entity, actionType);
    }

    /*********************************** 工具类 ***********************************/
    //强制下线消息处理
    public static void handleForceOffline(HomeMsg msg) {

        //扩展字段为空，直接返回
        if (TextUtil.isEmpty(msg.mExtendValue)) {
            return;
        }

        try {

            // Malformed JSON throws here and is swallowed by the catch below, so nothing happens.
            JSONObject extraObj = new JSONObject(msg.mExtendValue);

            // A missing key yields 0, which skips the force-offline handling.
            int forceOffline = extraObj.optInt(DRIVER_FORCE_OFFLINE_KEY, 0);
            if (forceOffline == 1 && TabCache.getInstance().getHandler() != null) {

                //apollo开关打开
                if (ApolloSwitch.state.isOpen()) {
                    // With the switch open, the handler ends work without checking isClosed; with
                    // it closed, isClosed must be true.
                    AppLogger.getLogger().debug(TAG + "apollo open endOff by block msg.");
                    TabCache.getInstance().getHandler().handleEndOff(extraObj);
                    return;
                }

                //apollo开关关闭
                if (TabCache.getInstance().getHandler().isClosed()) {
                    AppLogger.getLogger().debug(TAG + "apollo close endOff by block msg.");
                    TabCache.getInstance().getHandler().handleEndOff(extraObj);
                }
            }
        } catch (Exception e) {
            //ignored
        }
    }

    public static void handleDisappearStrategy(HomeMsg msg, BoolCallback callback) {
        HomeMsg.DisappearStrategy disappearStrategy = msg.mDisappearStrategy;

        // No strategy, or an empty target id, answers false on the caller's thread, so the message
        // takes the normal save path.
        if (disappearStrategy == null || TextUtil.isEmpty(disappearStrategy.mDisappearMsgId)) {
            callback.onResult(false);
            return;
        }

        //是否需要上报消息接收埋点
        if (msg.mMsgType == 1) {
            // Tracking happens only for type 1 messages that carry a disappear strategy.
            OmegaTracker.track("homeV2", Collections.<String, Object>singletonMap("content", msg.mStatisticsContent));
        }

        // The database lookup runs off the caller's thread; the callback, and so saveMsgIfNeeded,
        // runs on that background thread too.
        Schedulers.runAsync(() -> handleMsgDisappear(disappearStrategy, msg, callback));
    }

    public static void handleMsgDisappear(HomeMsg.DisappearStrategy disappearStrategy,
            HomeMsg msg, BoolCallback callback) {

        // Looks up the message to be retired, named by the strategy, not the incoming one.
        HomeMsg record = HomeMsgDb.getById(disappearStrategy.mDisappearMsgId);
        if (record != null) {
            // Type 1 deletes the stored record. Type 2 marks the stored
            // record with cancel state 2. Other types change nothing.
            switch (disappearStrategy.mDisappearType) {
                case 1:
                    HomeMsgDb.getInstance().delete(record);
                    break;
                case 2:
                    record.mCouldCancel = 2;
                    HomeMsgDb.getInstance().update(record);
                    break;
                default:
                    break;
            }
            AppLogger.getLogger().info(TAG, "handleMsgDisappear msgId = " + msg.mMsgId);
        }
        // Reports true even when no record was found, so the incoming message is still not saved.
        callback.onResult(true);
    }

    /*********************************** 内部类 ***********************************/
    public interface Consumer<T> {
        void accept(@NonNull T newest);
    }

    public interface BoolCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Runnable that holds the message for the 500 ms deferred save in saveMsgIfNeeded.
     */
    private static class SaveMsgTask implements Runnable {

        private final HomeMsg msg;

        SaveMsgTask(final HomeMsg msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            HomeMsgDb.getInstance().save(msg);
        }
    }

    /********************************** Constants *********************************/
    //ExtendValue 中的强制下线 json字段
    public static final String DRIVER_FORCE_OFFLINE_KEY = "driver_force_offline";

    public static final String EVENT_TYPE_KEY = "event_type";
}
