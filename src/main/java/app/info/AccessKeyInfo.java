/*
 * Contract that supplies an access key and its paired secret key.
 */
package app.info;

public interface AccessKeyInfo {
    String getAccessKey();

    String getSecretKey();
}
