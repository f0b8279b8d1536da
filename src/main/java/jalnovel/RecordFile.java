/*
 * Pairs a file with its bytes and derives sibling paths from it: the mp4 and log getters append
 * ".mp4" or ".log" to the absolute path unless it already ends with that suffix, so "rec" becomes
 * "rec.mp4".
 */
package jalnovel;

import java.io.File;

public class RecordFile {
    public RecordFile(File file, byte[] data) {
        this.file = file;
        this.data = data;
    }

    public File file;
    public byte[] data;


    public File getMp4File() {
        if (file.getAbsolutePath().endsWith(".mp4")) {
            return new File(file.getAbsoluteFile().toString());
        }
        return new File(file.getAbsoluteFile() + (".mp4"));
    }
    public File getLogFile() {
        if (file.getAbsolutePath().endsWith(".log")) {
            return new File(file.getAbsoluteFile().toString());
        }
        return new File(file.getAbsoluteFile() + (".log"));
    }


    public byte[] getData() {
        return data;
    }

}
