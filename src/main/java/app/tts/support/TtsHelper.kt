/*
 * Turns loosely typed speech input (a resource id, text, raw bytes, a file, or a list or array of
 * these) into a typed play task and hands it to the shared TtsQueueManager singleton, returning an
 * integer id for the queued task. All play variants funnel into play, differing only in the fixed
 * priority and business type they pass. Stopping, cancelling, context setup and listener
 * registration go straight to TtsPlayer or the queue manager. Calling init before any play is left
 * to the caller, since nothing here checks it.
 */
package app.tts.support

import android.content.Context
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.foundation.tts.queue.Priority
import com.didi.sdk.foundation.tts.task.BytesPlayTask
import com.didi.sdk.foundation.tts.task.CommonPlayTask
import com.didi.sdk.foundation.tts.task.CommonPlayTask.PlayData
import com.didi.sdk.foundation.tts.task.FilePlayTask
import com.didi.sdk.foundation.tts.task.IdPlayTask
import com.didi.sdk.foundation.tts.task.ListPlayTask
import com.didi.sdk.foundation.tts.task.StringPlayTask
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import kp.TtsQueueManager
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class TtsHelper {

    companion object {

        /**
         * Returned by play whenever no task could be built from the input, so nothing was queued.
         */
        const val NO_TASK_ID: Int = -1

        @JvmStatic
        fun stop(): Unit? {
            // Passes through whatever TtsPlayer.stop returns, hence the nullable Unit.
            return TtsPlayer.stop()
        }

        @JvmStatic
        fun playType1(data: Any?, priority: Priority?, listener: TtsListener? = null, eventId: String? = null, extInfo: String? = null): Int {
            return play(data, priority, listener, eventId, "1", extInfo)
        }

        @JvmOverloads
        @JvmStatic
        fun playTyped(data: Any?, priority: Priority?, listener: TtsListener?): Int {
            // Goes through playType1, so the task also carries businessType "1".
            return playType1(data, priority, listener)
        }

        @JvmOverloads
        @JvmStatic
        fun playWithPriorityType1(data: Any?, priority: Priority?): Int {
            return playType1(data, priority)
        }

        @JvmStatic
        fun registerCallback(callback: TtsCallback?) {
            TtsPlayer.setListener(callback)
        }

        @JvmStatic
        fun cancel(id: Int) {
            // The id is the value play returned for the task to cancel.
            TtsQueueManager.getInstance().cancel(id)
        }

        @JvmStatic
        fun init(context: Context) {
            TtsPlayer.setContext(context)
        }

        /**
         * Wraps each supported element type in its own PlayData and passes an existing PlayData
         * through. Anything else, including a nested list, yields null, which the list branch of
         * play uses to drop that element.
         */
        fun toPlayData(data: Any?): PlayData? {
            return when (data) {
                is Int -> PlayData(data)
                is String -> PlayData(data)
                is ByteArray -> PlayData(data)
                is File -> PlayData(data)
                is PlayData -> data
                else -> null
            }
        }

        /**
         * Queues the task on the singleton and returns the task's hash code, which becomes the id
         * play hands back.
         */
        fun enqueue(task: CommonPlayTask) = task.apply(TtsQueueManager.getInstance()::enqueue).hashCode()

        @JvmStatic
        fun stopAll() = TtsQueueManager.getInstance().stopAll()

        @JvmStatic
        fun play(data: Any?,
                 priority: Priority? = Priority.PUSH_MSG,
                 listener: TtsListener? = null,
                 eventId: String? = null,
                 businessType: String? = null,
                 extInfo: String? = null
        ): Int {
            // 优先级为空时priority=PUSH_MSG
            var priorityTemp = priority
            // Kotlin defaults apply only when the argument is omitted, so an explicit null from
            // Java or from the wrappers still arrives here and needs this fallback.
            if (priorityTemp == null){
                priorityTemp = Priority.PUSH_MSG
            }
            // Chooses the task class from the runtime type of data. An array is turned into a list
            // and sent back through play with the original arguments, returning its result
            // directly. Any other type leaves task null.
            val task = when(data) {
                is Int -> IdPlayTask(Logger.getInstance(), priorityTemp,
                        PlayData(data), listener, eventId, businessType, extInfo)
                is String -> StringPlayTask(Logger.getInstance(), priorityTemp,
                        PlayData(data), listener, eventId, businessType, extInfo)
                is ByteArray -> BytesPlayTask(Logger.getInstance(), priorityTemp,
                        PlayData(data), listener, eventId, businessType, extInfo)
                is File -> FilePlayTask(Logger.getInstance(), priorityTemp,
                        PlayData(data), listener, eventId, businessType, extInfo)
                is List<*>, is ArrayList<*>, is LinkedList<*>, is CopyOnWriteArrayList<*> ->
                    ArrayList<PlayData>().apply {
                        (data as List<*>).forEach {
                            // Unsupported elements are skipped silently. For example, [\"hi\",
                            // 2.5, 7] keeps PlayData(\"hi\") and PlayData(7) and drops 2.5.
                            toPlayData(it)?.also(::add)
                        }
                    }.let {
                        // A list whose elements were all dropped, or which was empty to begin
                        // with, builds no task, so play returns NO_TASK_ID.
                        if (it.isEmpty()) null else it
                    }?.let {
                        ListPlayTask(Logger.getInstance(), priorityTemp,
                                PlayData(it), listener, eventId, businessType, extInfo)
                    }
                is Array<*> -> return play((data as Array<out Any?>).toList(), priority, listener, eventId, businessType, extInfo)
                else -> null
            }
            return task?.let(::enqueue) ?: NO_TASK_ID
        }

        @JvmOverloads
        @JvmStatic
        fun playDefault(data: Any?): Int {
            // Uses every default, so priority is PUSH_MSG and no listener, event or business type
            // is set.
            return play(data)
        }

        @JvmStatic
        fun playOrderedWithListener(data: Any?,listener: TtsListener? = null): Int {
            // Priority is fixed to ORDER; eventId and businessType stay null.
            return play(data, priority = Priority.ORDER,listener);
        }

        @JvmOverloads
        @JvmStatic
        fun playOrdered(data: Any?): Int {
            return playOrderedWithListener(data)
        }

        @JvmStatic
        fun playManualWithListener(data: Any?,listener: TtsListener? = null): Int {
            // Priority is fixed to MANUAL; eventId and businessType stay null.
            return play(data,Priority.MANUAL,listener);
        }

        @JvmOverloads
        @JvmStatic
        fun playManual(data: Any?): Int {
            return playManualWithListener(data)
        }

        @JvmStatic
        fun playNaviWithEvent(data: Any?,listener: TtsListener? = null,eventId: String? = null): Int {
            // Priority is fixed to NAVI and businessType to "2".
            return play(data,Priority.NAVI,listener,eventId,"2");
        }

        @JvmOverloads
        @JvmStatic
        fun playNaviSimple(data: Any?): Int {
            return playNaviWithEvent(data)
        }



        @JvmOverloads
        @JvmStatic
        fun playNavi(data: Any?,listener: TtsListener?): Int {
            return playNaviWithEvent(data, listener)
        }
        @JvmStatic
        fun playType3(data: Any?,priority: Priority?,listener: TtsListener? = null,eventId: String? = null, extInfo: String? = null): Int {
            // Same as playType1 but with businessType "3".
            return play(data, priority,listener,eventId,"3",extInfo)
        }

        @JvmOverloads
        @JvmStatic
        fun playType1WithEvent(data: Any?,priority: Priority?,listener: TtsListener?,eventId: String?): Int {
            return playType1(data, priority,listener,eventId)
        }

        @JvmOverloads
        @JvmStatic
        fun playWithPriority(data: Any?,priority: Priority?): Int {
            return play(data,priority)
        }

        @JvmOverloads
        @JvmStatic
        fun playWithPriorityType3(data: Any?,priority: Priority?): Int {
            return playType3(data,priority)
        }


        @JvmOverloads
        @JvmStatic
        fun playType3WithEvent(data: Any?,priority: Priority?,listener: TtsListener?,eventId: String?): Int {
            return playType3(data, priority,listener,eventId)
        }


        @JvmOverloads
        @JvmStatic
        fun playWithPriorityListener(data: Any?,priority: Priority?,listener: TtsListener?): Int {
            return play(data,priority,listener)
        }

        @JvmOverloads
        @JvmStatic
        fun playWithListener(data: Any?,priority: Priority?,listener: TtsListener?): Int {
            // Routes through playType3, so the task carries businessType "3", unlike
            // playWithPriorityListener.
            return playType3(data,priority,listener)
        }

        @JvmOverloads
        @JvmStatic
        fun playWithEvent(data: Any?,priority: Priority?,listener: TtsListener?,eventId: String?,businessType: String?): Int {
            // The only wrapper that lets the caller choose businessType; extInfo stays null.
            return play(data,priority,listener,eventId,businessType)
        }

        @JvmOverloads
        @JvmStatic
        fun playTypedWithEvent(data: Any?,priority: Priority?,listener: TtsListener?,eventId: String?): Int {
            // Calls play directly, so businessType stays null and no type is attached.
            return play(data,priority,listener,eventId)
        }
    }
}
