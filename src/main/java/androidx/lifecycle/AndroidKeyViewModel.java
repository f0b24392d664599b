/*
 * A ViewModel holding the Application and the plain key it was created with.
 */
package androidx.lifecycle;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

public class AndroidKeyViewModel extends ViewModel {
    @SuppressLint("StaticFieldLeak")
    public Application mApplication;
    public String mKey;

    public AndroidKeyViewModel(@NonNull Application application, @NonNull String key) {
        mApplication = application;
        mKey = key;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T extends Application> T getApplication() {
        // The cast is unchecked, so asking for the wrong Application subclass fails with
        // ClassCastException where the caller assigns the result.
        return (T) mApplication;
    }

}
