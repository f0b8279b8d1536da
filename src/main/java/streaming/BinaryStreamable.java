/*
 * Contract for models that serialize themselves in binary; writeTo and readFrom must use the same
 * field order so one reads back what the other wrote.
 */
package streaming;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A model that writes itself to and reads itself from a binary stream.
 */
public interface BinaryStreamable {
    void writeTo(DataOutputStream stream) throws Exception;

    void readFrom(DataInputStream stream) throws Exception;
}
