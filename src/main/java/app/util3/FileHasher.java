package app.util3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {
    /**
     * 传入文件方法返回md5
     *
     * @param file 文件
     * @return md5
     */
    public static String computeMd5(File file) throws NoSuchAlgorithmException, IOException {
        // Directories and missing paths return null instead of throwing.
        if (!file.isFile()){
            return null;
        }

        int len;
        byte[] buffer = new byte[1024];
        MessageDigest digest = MessageDigest.getInstance("MD5");
        FileInputStream in = new FileInputStream(file);
        // The read count is used on each update, so a short final chunk is hashed only up to the
        // bytes actually read.
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            digest.update(buffer, 0, len);
        }
        // The stream is not closed if read throws partway through.
        in.close();
        BigInteger bigInt = new BigInteger(1, digest.digest());
        // Zero-padded to 32 hex characters, so a digest whose first byte is 0x0f keeps its leading 0.
        return String.format("%032x", bigInt);
    }
}
