/*
 * Two callbacks: onShow receives an int step, and onDismiss takes no arguments.
 */
package app.highlight.listener;

public interface HighlightDismissListener {
    void onShow(int step);
    void onDismiss();
}
