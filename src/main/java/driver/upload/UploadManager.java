/*
 * Declares the start, stop and setup calls of a driver status uploader.
 */
package driver.upload;

public interface UploadManager {

    void start();

    void stop();

    void setParamGetter(ParamGetter getter);

    void setLongConnection(LongConnection connection);

    boolean isRunning();

}
