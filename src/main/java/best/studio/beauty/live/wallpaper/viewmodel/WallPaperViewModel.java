/*
 * Gives the wallpaper screen the shared live-wallpaper repository and the DIY group manager. Both
 * are singleton instances obtained with the application, and this class adds no state, observers
 * or cleanup of its own.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.wallpaper.repository.live.LiveWallPaperRepository;
import app.store.DiyGroupManager;

public class WallPaperViewModel extends AndroidViewModel {

    public final LiveWallPaperRepository liveWallPaperRepository;
    public final DiyGroupManager wallPaperRepository;

    public WallPaperViewModel(@NonNull Application application) {
        super(application);
        liveWallPaperRepository = LiveWallPaperRepository.getInstance(application);
        wallPaperRepository = DiyGroupManager.getInstance(application);
    }
}
