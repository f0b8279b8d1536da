/*
 * Describes one upload: the target URL, the file parts to send and an optional callback that
 * receives the server's response body.
 */
package valtanex;

import android.content.Context;

import com.anbase.downup.trans.TransTask;
import com.anbase.downup.uploads.FileWrapper;

/**
 * 表示一个上传任务
 */
public class UploadTask extends TransTask {
    /**
     * 上传的返回结果回调
     */
    public ResultCallback callback;

    public UploadTask(Context context, String url) {
        super(context, url, 1);
    }


    /**
     * 设置上传的文件返回结果回调
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * @param fieldname 指定表单中file的name属性
     * @param mimeType  文件的mimeType
     * @param fileName  文件展示的名称
     * @param fileUri   文件真实路径
     */
    public void addFile(String fieldname, String mimeType, String fileName, String fileUri) {
        FileWrapper fw = new FileWrapper(fieldname, fileName, mimeType, fileUri);
        // The wrapper takes the display name before the MIME type, so the arguments are reordered
        // here. UploadThread writes files in the order they were added.
        this.files.add(fw);
    }


    /**
     * 文件上传结果的回调类
     */
    public static interface ResultCallback {

        void onResult(String result);

    }
}
