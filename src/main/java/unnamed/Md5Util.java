package unnamed;

import com.meltavex.api.connect.android.Util;

public class Md5Util {

    /**
     * Lower-case hex MD5 of the string, the same digest the connect SDK's Util signs requests with.
     */
    public static String md5(String str) {
        return Util.md5(str);
    }
}
