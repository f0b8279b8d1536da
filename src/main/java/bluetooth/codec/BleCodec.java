/*
 * Turns BaseBLEData objects into byte arrays and back, choosing a ProtocolCodec by protocol type.
 * encode reads the type from the data object; decode reads it from the bytes through
 * ByteArrays.parseType. Both go through getCodec, which fills the shared codecs cache. Both return
 * null for null input, for a type with no codec, or when the codec throws.
 */
package bluetooth.codec;

import android.util.Log;

import bt.log.BtLogger;
import com.didi.bluetooth.protocol.base.BaseBLEData;
import codec.ByteArrays;
import codec.ProtocolCodec;
import typedcodec.TypeThreeCodec;
import typedcodec.TypeTwoCodec;
import basecodec.TypeOneCodec;

import java.util.HashMap;
import java.util.Map;

public class BleCodec {

    /**
     * Type-to-codec cache filled by getCodec while it holds the class lock; each type maps to at
     * most one instance.
     */
    public static Map<Integer, ProtocolCodec> codecs = new HashMap<>();

    /**
     * Any Throwable from the codec is logged with its stack trace and turned into null. A null
     * result therefore does not tell an unknown type apart from a failed encode.
     */
    public static byte[] encode(BaseBLEData data, String sn) {
        if (data == null)
            return null;
        try {
            ProtocolCodec codec = getCodec(data.getType());
            if (codec != null)
                return codec.encode(data, sn);
        } catch (Throwable e) {
            BtLogger.logDebug("编码异常:" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Returns null for null bytes, for an unmapped type, or when parsing or decoding throws;
     * failures are logged rather than rethrown.
     */
    public static BaseBLEData decode(byte[] bytes, String sn) {
        if (bytes == null)
            return null;
        try {
            ProtocolCodec codec = getCodec(ByteArrays.parseType(bytes));
            if (codec != null)
                return codec.decode(bytes, sn);
        } catch (Throwable e) {
            BtLogger.logDebug("解码异常:" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Synchronized, so two threads asking for the same new type do not create and cache two codec
     * instances.
     */
    public static synchronized ProtocolCodec getCodec(int type) {
        // Codecs are created lazily and cached per protocol type
        ProtocolCodec codec = codecs.get(type);
        if (codec == null) {
            switch (type) {
                case ProtocolType.TYPE_ONE:
                // Types one and four share the TypeOneCodec class but each gets its own instance
                // under its own key. Any other type leaves codec null, caches nothing, and is
                // looked up again on every call.
                case ProtocolType.TYPE_FOUR:
                    codec = new TypeOneCodec();
                    codecs.put(type, codec);
                    break;
                case ProtocolType.TYPE_TWO:
                    codec = new TypeTwoCodec();
                    codecs.put(type, codec);
                    break;

                case ProtocolType.TYPE_THREE:
                    codec = new TypeThreeCodec();
                    codecs.put(type, codec);
                    break;
            }
        }
        return codec;
    }
}
