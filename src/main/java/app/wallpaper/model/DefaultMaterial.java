/*
 * A Material carrying only a type: names, image URLs and the data URL are empty, is_new is 0, and
 * uniqid and like count come from MaterialUtils, which yields an empty string and 0. Passing one
 * to MaterialDownloadHelper.download() therefore only shows the empty-URL toast.
 */
package app.wallpaper.model;

public class DefaultMaterial implements Material {

    public final int materialType;

    public DefaultMaterial(int materialType) {
        this.materialType = materialType;
    }

    @Override
    public String getUniqid() {
        return MaterialUtils.uniqidOf(this);
    }

    @Override
    public String getItem_name() {
        return "";
    }

    @Override
    public String getBig_image_url() {
        return "";
    }

    @Override
    public String getSmall_image_url() {
        return "";
    }

    @Override
    public int getIs_new() {
        return 0;
    }

    @Override
    public int getLike() {
        return MaterialUtils.getLikeCount(this);
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    @Override
    public String getMaterialDataUrl() {
        return "";
    }

}
