/*
 * Wraps a ViewModelProvider bound to the shared factory so callers pass a plain key; the key is
 * prefixed with the class's canonical name, so equal keys for different classes map to different
 * stored view models.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;

public class AndroidKeyViewModelProvider {
    public final ViewModelProvider keyViewModelProvider;

    public AndroidKeyViewModelProvider(@NonNull ViewModelStoreOwner viewModelStoreOwner) {
        keyViewModelProvider = new ViewModelProvider(viewModelStoreOwner, AndroidKeyViewModelFactory.getInstance(WallPaperApplication.instance));
    }

    public <T extends ViewModel> T get(@NonNull String key, @NonNull Class<T> modelClass) {
        return keyViewModelProvider.get(AndroidKeyViewModelUtils.createKey(modelClass, key), modelClass);
    }
}
