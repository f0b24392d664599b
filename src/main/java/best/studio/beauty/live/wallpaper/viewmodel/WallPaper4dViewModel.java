/*
 * Gives screens access to the shared Wallpaper4dRepository instance. It keeps no state and
 * registers no observers.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.remote.wallpaper4d.Wallpaper4dRepository;

public class WallPaper4dViewModel extends AndroidViewModel {

    public final Wallpaper4dRepository wallPaper4dRepository;

    public WallPaper4dViewModel(@NonNull Application application) {
        super(application);

        wallPaper4dRepository = Wallpaper4dRepository.getInstance(application);

    }
}
