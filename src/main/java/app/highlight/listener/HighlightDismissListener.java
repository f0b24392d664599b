package app.highlight.listener;

/**
 * Receives each step change of a highlight, then its dismissal.
 */
public interface HighlightDismissListener {
    void onStep(int step);
    void onDismiss();
}
