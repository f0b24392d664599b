package ui.shadow.config;

/**
 * Margins of a guide tip relative to its highlighted view, in pixels.
 */
public class Padding {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public Padding(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
