/*
 * Adds nothing to MagicBean and only gives its settings a separate type.
 */
package best.studio.beauty.live.wallpaper.wallpaper_video.filter.model;

public class SnowBean extends MagicBean {
}
