/*
 * Callback with two outcomes, success and failure, and neither passes any data back.
 */
package report.core;

public interface ReportCallback {

    void onSuccess();
    void onFailure();
}
