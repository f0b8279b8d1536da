/*
 * Plain holder pairing an error code and message with an integer error type, all public and
 * mutable.
 */
package navigation;

public class ErrorInfo {
    public String errorCode;
    public String errorMessage;
    public int errorType;

    public ErrorInfo(String errorCode, String errorMessage, int errorType) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorType = errorType;
    }
}
