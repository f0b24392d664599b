/*
 * Keeps in selectedGroup the call-flash group at the index given by the view model key. The
 * constructor parses the key, the observer looks at groupsLiveData again on each emission, and
 * onCleared detaches that forever-observer.
 */
package best.studio.beauty.live.wallpaper.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidKeyViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.wallpaper.repository.callflash.CallFlashRepository;
import app.store.SettingsStore;

import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;

import java.util.List;

public class CallFlashListViewModel extends AndroidKeyViewModel {


    public final CallFlashRepository callFlashRepository;


    public final Observer<List<RemoteCallFlashGroup>> groupObserver;

    /**
     * Zero-based position of the shown group, parsed from the key. A key that is not an integer
     * falls back to 0.
     */
    public int groupIndex;

    public final SettingsStore settingsRepository;

    public MutableLiveData<RemoteCallFlashGroup> selectedGroup;


    public CallFlashListViewModel(@NonNull Application application,String value) {
        super(application,value);
        try {
            groupIndex = Integer.parseInt(value);
        } catch (NumberFormatException e) {
           groupIndex = 0;
        }
        selectedGroup = new MutableLiveData<>();
        settingsRepository = SettingsStore.getInstance(application);
        callFlashRepository = CallFlashRepository.getInstance(application);
        groupObserver = groups -> {
            if (groups != null) {
                // An index past the end of the list is ignored, and selectedGroup keeps its
                // previous value, which is none until a match. For example, index 3 with only 2
                // groups posts nothing.
                if (groups.size() > groupIndex) {
                    RemoteCallFlashGroup group = groups.get(groupIndex);
                    selectedGroup.setValue(group);
                }
            }
        };
        callFlashRepository.groupsLiveData.observeForever(groupObserver);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        callFlashRepository.groupsLiveData.removeObserver(groupObserver);
    }

}
