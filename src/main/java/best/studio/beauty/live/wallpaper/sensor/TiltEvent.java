package best.studio.beauty.live.wallpaper.sensor;

/**
 * Posted on WallPaperApplication.logger by the 4D renderer whenever its offset moves. Each value
 * is the offset divided by the renderer's range.
 */
public class TiltEvent {
    public float tiltX;
    public float tiltY;

    public TiltEvent(float tiltX, float tiltY) {
        this.tiltX = tiltX;
        this.tiltY = tiltY;
    }
}
