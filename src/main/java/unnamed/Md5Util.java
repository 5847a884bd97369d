package unnamed;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes.
     */
    public static String md5(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
