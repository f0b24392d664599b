/*
 * Forwards source values into a MediatorLiveData and drops repeats. The first value is always
 * posted, even null. Later values are posted only when Objects.equals says they differ, so the
 * sequence A, A, B posts A and then B.
 */
package ads.format;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;

public final class LiveDataChangeObserver implements Observer {

    public final MediatorLiveData target;
    public Object lastValue;
    public boolean initialized;

    public LiveDataChangeObserver(MediatorLiveData target) {
        this.target = target;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        if (!initialized) {
            initialized = true;
            lastValue = o;
            // postValue hands the value to the main thread, so observers of target see it later
            // rather than during this call.
            target.postValue(o);
        } else if (!Objects.equals(lastValue, o)) {
            lastValue = o;
            target.postValue(o);
        }
    }
}
