/*
 * Gives screens access to the shared CallFlashRepository instance. It keeps no state of its own
 * and registers no observers, so there is nothing to clear.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.wallpaper.repository.callflash.CallFlashRepository;

public class CallFlashViewModel extends AndroidViewModel {


    public final CallFlashRepository callFlashRepository;

    public CallFlashViewModel(@NonNull Application application) {
        super(application);
        callFlashRepository = CallFlashRepository.getInstance(application);
    }

}
