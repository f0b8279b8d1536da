/*
 * Contract: encrypt a string with a key, decrypt cipher text, both to bytes.
 */
package nav;

public interface CryptoProvider {
    byte[] encrypt(String data, byte[] key) throws Exception;
    byte[] decrypt(String cipherText) throws Exception;
}
