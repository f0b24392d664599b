/*
 * Gives screens access to the shared VideoWallPaperRepository instance. It keeps no state of its
 * own and registers no observers, so there is nothing to clear.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.wallpaper.repository.video.VideoWallPaperRepository;

public class VideoWallpaperViewModel extends AndroidViewModel {

    public final VideoWallPaperRepository videoRepository;

    public VideoWallpaperViewModel(@NonNull Application application) {
        super(application);
        videoRepository = VideoWallPaperRepository.getInstance(application);
    }
}
