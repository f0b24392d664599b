/*
 * Common view of a wallpaper item: identity, names, image URLs, new flag, likes, type and data
 * URL.
 */
package app.wallpaper.model;

public interface Material {

    String getUniqid();

    String getItem_name();

    String getBig_image_url();

    String getSmall_image_url();

    int getIs_new();

    int getLike();

    int getMaterialType();

    String getMaterialDataUrl();
}
