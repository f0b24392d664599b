/*
 * Converts a key to and from the form canonicalName:key; for example, class a.B with key x gives
 * a.B:x and back.
 */
package androidx.lifecycle;

public class AndroidKeyViewModelUtils {

    public static String createKey(Class className, String key) {
        return className.getCanonicalName() + ":" + key;
    }

    public static String decodeKey(Class className, String key) {
        return key.replace(className.getCanonicalName() + ":", "");
    }
}
