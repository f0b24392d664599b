/*
 * Writes the Audience Network initialization result message to the debug log under the tag
 * "FBAudienceNetwork"; the context argument is not kept.
 */
package ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class FacebookInitListener implements AudienceNetworkAds.InitListener {

    public FacebookInitListener(Context context) {

    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d(
                "FBAudienceNetwork",
                result.getMessage());
    }

}
