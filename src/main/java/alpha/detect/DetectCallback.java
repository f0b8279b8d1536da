/*
 * Callback that receives the raw detection bytes together with the parsed detection result.
 */
package alpha.detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectCallback {
    public abstract void onDetectResult(byte[] DetectData, DetectResultBean result);
}
