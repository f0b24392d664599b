/*
 * Reacts to the dismissal of the slide show highlight guide by flagging the fragment and saving
 * that fact.
 */
package app.ui.fragment.slideshow;

import app.common.util.AppUtils;
import app.highlight.listener.HighlightDismissListener;

import best.studio.beauty.live.wallpaper.ui.fragments.SlideShowFragment;

public class SlideShowGuideListener implements HighlightDismissListener

{
    public final SlideShowFragment fragment;

    public SlideShowGuideListener(SlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(int step) {

    }

    @Override
    public void onDismiss() {
        fragment.guideReady = true;
        AppUtils.putBoolean("slideshow_guide2", true);
    }


}
