package app.ads.provider;

import android.content.Context;
import android.view.View;

/**
 * Ad provider abstraction for a generic ad provider.
 */
public abstract class AdProvider {
    /**
     * Set once in the constructor; subclasses use it to create ads and inflate their views.
     */
    public final Context context;
    /**
     * Subclasses read this before starting a new ad load.
     */
    public boolean enabled;

    public AdProvider(Context context) {
        this.context = context;
    }

    /**
     * Sets whether this ad provider is enabled
     * @param enabled whether enabled or not
     */
    public abstract void setEnabled(boolean enabled);

    /**
     * Gets the view to show
     * @param index the index at which to place the view
     * @param listener the callback listeners
     * @return a View to show, or null if no ad is ready yet
     */
    public abstract View getView(int index, AdProviderListener listener);

    /**
     * Listener interface for native advertisements
     */
    public interface AdProviderListener {
        /**
         * Ad is loaded and ready to be shown
         */
        void onAdLoaded();

        /**
         * Ad was clicked
         */
        void onAdClicked();
    }
}
