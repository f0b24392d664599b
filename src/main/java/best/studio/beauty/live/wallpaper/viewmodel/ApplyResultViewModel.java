/*
 * Picks up to six distinct materials at random from every wallpaper group in the shared material
 * manager and publishes them through materials. The constructor registers materialsObserver with
 * observeForever, so a fresh pick is made each time allGroupsLiveData emits. Because no lifecycle
 * owner is involved, onCleared has to remove that observer itself.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperGroup;
import app.store.MaterialManager;
import app.store.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ApplyResultViewModel extends AndroidViewModel {

    public final MaterialManager mediaRepository;

    public final SettingsStore settingsRepository;

    public final Observer<List<? extends WallpaperGroup>> materialsObserver;

    public MutableLiveData<List<Material>> materials = new MutableLiveData<>();


    public ApplyResultViewModel(@NonNull Application application) {
        super(application);
        settingsRepository = SettingsStore.getInstance(application);
        mediaRepository = MaterialManager.getInstance(application);
        materialsObserver = groups -> {
            List<Material> allMaterials = new ArrayList<>();
            for (WallpaperGroup group : groups) {
                for (Object m : group.getMaterial()) {
                    // contains uses equals, so a material that appears in several groups is kept
                    // once. This also keeps the random loop below finite, because each slot it
                    // fills needs a distinct entry.
                    if (!allMaterials.contains(m)) {
                        allMaterials.add((Material) m);
                    }
                }
            }

            int showCount = 6;
            int count = (allMaterials.size());
            // For example, 10 materials give 6 picks and 4 materials give all 4. No materials give
            // an empty list without entering the loop.
            int shouldShow = Math.min(count, showCount);

            Random random = new Random();
            List<Material> shouldReturn = new ArrayList<>();

            // Draws random positions until enough distinct materials are collected. Repeat draws
            // are skipped, so the number of draws varies, but the result never holds one material
            // twice.
            while (shouldReturn.size() < shouldShow) {
                int position = random.nextInt(count);
                Material material = allMaterials.get(position);
                if (!shouldReturn.contains(material)) {
                    shouldReturn.add(material);
                }
            }

            materials.setValue(shouldReturn);
        };
        mediaRepository.allGroupsLiveData.observeForever(materialsObserver);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mediaRepository.allGroupsLiveData.removeObserver(materialsObserver);
    }

}
