package ui.shadow.paint;

/**
 * A highlight shadow with its colour.
 */
public class DefaultShadow extends BlurShadow {
    public int color;
}
