/*
 * Holds shared constants: a sample rate of 32000, a set of string tags and a native library name,
 * all implicitly public static final.
 */
package speech.local;

public interface EngineConfig {
    int sampleRate = 32000;

    String wakeTag = "DDLocalWAKE";
    String algTag = "DDLocalALG";
    String nativeLibName = "c++_shared";
    String compressionTag = "DDLocalCompression";
    String dnnVadTag = "DDLocalDnnVAD";
    String offlineAsrTag = "DDLocalOfflineAsr";
}
