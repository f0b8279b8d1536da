/*
 * Single-method callback for the result of one byte upload.
 */
package upload;

import response.UploadResult;

/**
 * Gets the result of one byte upload.
 */
public interface ByteCallback {
    void onResult(UploadResult result);
}
