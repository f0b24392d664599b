/*
 * Both helpers ignore their argument, returning an empty string and zero.
 */
package app.wallpaper.model;

public final class MaterialUtils {

    public static String uniqidOf(Material material) {
        return "";
    }


    public static int getLikeCount(Material material) {
        return 0;
    }

}
