/*
 * Hook that receives an upload result and runs the given task to finish it.
 */
package jalnovel;

import org.json.JSONObject;

import response.UploadResult;

public interface UploadCallback {

    void execute(UploadResult result, JSONObject jsonObject, Runnable task);

}
