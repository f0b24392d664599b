/*
 * When a is called with the Boolean task, it reads the strings named inter_ads, inter_id and
 * is_use_mopub through c.f.c.r.g_2.b().c. It saves those that pass a length check into the sys
 * store through AppUtils.saveString, then calls AdSettings.loadSettings.
 */
package app.observer;

import androidx.annotation.NonNull;

import ads.config.AdSettings;
import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

import c.f.b.c.j.c_2;
import c.f.b.c.j.g_2;

public class AdConfigListener implements c_2<Boolean> {
    public final WallPaperApplication app;

    public AdConfigListener(WallPaperApplication app) {
        this.app = app;
    }

    @Override
    public void a(@NonNull g_2<Boolean> task) {
        String interAds = c.f.c.r.g_2.b().c("inter_ads");
        String interId = c.f.c.r.g_2.b().c("inter_id");
        // Values of five characters or fewer are not saved, so the previously stored value stays;
        // is_use_mopub only needs to be non-empty.
        if (interAds.length() > 5) {
            AppUtils.saveString(app.getApplicationContext(), "sys", "inter_ads", interAds);
        }
        if (interId.length() > 5) {
            AppUtils.saveString(app.getApplicationContext(), "sys", "inter_id", interId);
        }
        String isUseMopub = c.f.c.r.g_2.b().c("is_use_mopub");
        if (isUseMopub.length() > 0) {
            AppUtils.saveString(app.getApplicationContext(), "sys", "is_use_mopub", isUseMopub);
        }
        AdSettings.loadSettings(app.getApplicationContext());
    }
}
