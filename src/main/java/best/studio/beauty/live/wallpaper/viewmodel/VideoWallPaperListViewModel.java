/*
 * Keeps in selectedGroup the video wallpaper group at the index given by the view model key. The
 * constructor parses the key and observes groupsLiveData forever, the observer publishes the
 * matching group on each emission, and onCleared removes the observer.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidKeyViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.wallpaper.repository.video.VideoWallPaperRepository;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperGroup;

import java.util.List;

public class VideoWallPaperListViewModel extends AndroidKeyViewModel {

    public final VideoWallPaperRepository videoRepository;


    public final Observer<List<RemoteVideoWallPaperGroup>> groupObserver;

    /**
     * Zero-based group position taken from the key. A key that is not an integer gives 0.
     */
    public int groupIndex;

    public final SettingsStore settingsRepository;

    public MutableLiveData<RemoteVideoWallPaperGroup> selectedGroup;


    public VideoWallPaperListViewModel(@NonNull Application application, String value) {
        super(application, value);
        try {
            groupIndex = Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            groupIndex = 0;
        }

        selectedGroup = new MutableLiveData<>();

        settingsRepository = SettingsStore.getInstance(application);
        videoRepository = VideoWallPaperRepository.getInstance(application);
        groupObserver = groups -> {
            if (groups != null) {
                // An out-of-range index leaves selectedGroup unchanged. For example, key "5" with
                // 3 groups never publishes anything.
                if (groups.size() > groupIndex) {
                    RemoteVideoWallPaperGroup group = groups.get(groupIndex);
                    selectedGroup.setValue(group);
                }
            }
        };

        videoRepository.groupsLiveData.observeForever(groupObserver);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        videoRepository.groupsLiveData.removeObserver(groupObserver);
    }

}
