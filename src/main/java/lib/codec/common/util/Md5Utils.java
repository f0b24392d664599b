package lib.codec.common.util;

import java.io.File;

public class Md5Utils {

    /**
     * Turns a material key back into its uniqid. MaterialDownloadHelper.getMaterialKey builds the
     * key as a folder path followed by the uniqid, so the uniqid is the key's last path segment.
     */
    public static String toUniqid(String key) {
        return key.substring(key.lastIndexOf(File.separatorChar) + 1);
    }
}
