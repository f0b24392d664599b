/*
 * Collects every material of every group from the material manager into one flat list and
 * publishes it through materials each time allGroupsLiveData emits. onCleared removes the
 * forever-observer. computeColors passes a material and its runtime class on to the manager.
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

import java.util.ArrayList;
import java.util.List;

public class CallResultViewModel extends AndroidViewModel {

    public final MaterialManager mediaRepository;

    public final Observer<List<? extends WallpaperGroup>> materialsObserver;

    public MutableLiveData<List<Material>> materials = new MutableLiveData<>();


    public CallResultViewModel(@NonNull Application application) {
        super(application);
        mediaRepository = MaterialManager.getInstance(application);
        materialsObserver = groups -> {
            List<Material> allMaterials = new ArrayList<>();
            for (WallpaperGroup group : groups) {
                // Duplicates across groups are kept, and the order follows the order of the
                // groups.
                allMaterials.addAll(group.getMaterial());
            }
            materials.setValue(allMaterials);
        };
        mediaRepository.allGroupsLiveData.observeForever(materialsObserver);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mediaRepository.allGroupsLiveData.removeObserver(materialsObserver);
    }

    /**
     * Returns whatever int array findMaterialPosition gives for this material, looked up by its
     * runtime class.
     */
    public int[] computeColors(Material material) {
        return mediaRepository.findMaterialPosition(material, material.getClass());
    }
}
