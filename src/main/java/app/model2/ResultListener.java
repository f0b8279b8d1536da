/*
 * Callback that receives one ResponseData when a result is delivered.
 */
package app.model2;

public interface ResultListener {
    void onResult(ResponseData responseData);
}
