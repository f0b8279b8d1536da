/*
 * Mutable timeout settings: connect and read timeouts default to 5000 and the retry count defaults
 * to 10.
 */
package map.route;

public class TimeoutConfig {

    public int connectTimeout = 5000;

    public int readTimeout = 5000;

    public int retryCount = 10;

    public TimeoutConfig(){
    }
}
