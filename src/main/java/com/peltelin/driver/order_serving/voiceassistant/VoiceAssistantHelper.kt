/*
 * Routes voice-recognition tasks through null-tolerant calls. A task is built from a callback and
 * initialized before it is returned. It then receives results and a callback flag, and is finally
 * released. Passing a null task to any of the other calls does nothing.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

/**
 * Function:语音识别帮助类
 */
object VoiceAssistantHelper {

    const val TAG = "VoiceAssistantHelper -> "

    /**
     * Drops the result when task is null; otherwise hands all six values to the task unchanged.
     */
    fun notifyRecognizeResult(task: IAssistantRecognizeTask?, timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int, recognitionList: List<String?>?) {
        task?.onRecognizeResult(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    fun getVoiceDataSource(): IVoiceDataSource? = DefaultAudioSource.getVoiceDataSource()

    /**
     * init() runs on the new task before the caller receives it, so callers need no separate init
     * step.
     */
    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask = AssistantRecognizeTask(callback).init()

    fun setRecognizeNeedCallback(task: IRecognizeTask?,needCallback: Boolean){
        task?.setNeedCallback(needCallback)
    }

    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }
}
