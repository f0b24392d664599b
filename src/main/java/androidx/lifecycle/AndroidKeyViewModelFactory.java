/*
 * Builds keyed view models: ViewModelProvider passes in the prefixed key from
 * AndroidKeyViewModelUtils.createKey, and for AndroidKeyViewModel subclasses the factory strips
 * that prefix with decodeKey and calls their (Application, String) constructor through reflection.
 * One shared factory is kept, and the Application it holds comes from whichever getInstance call
 * created it.
 */
package androidx.lifecycle;

import android.app.Application;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;

public class AndroidKeyViewModelFactory extends ViewModelProvider.KeyedFactory {
    public Application mApplication;
    public static volatile AndroidKeyViewModelFactory singleton = null;

    public AndroidKeyViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * Double-checked locking on the volatile field; only the first call uses its application
     * argument, and later calls get the existing factory unchanged.
     */
    public static AndroidKeyViewModelFactory getInstance(Application application) {
        if (singleton == null) {
            synchronized (AndroidKeyViewModelFactory.class) {
                if (singleton == null) {
                    singleton = new AndroidKeyViewModelFactory(application);
                }
            }
        }
        return singleton;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass) {
        // Subclasses of AndroidKeyViewModel need a public (Application, String) constructor; any
        // exception here is rethrown with the model class named.
        if (AndroidKeyViewModel.class.isAssignableFrom(modelClass)) {
            try {
                Constructor<T> constructor = modelClass.getConstructor(Application.class, String.class);
                return constructor.newInstance(mApplication, AndroidKeyViewModelUtils.decodeKey(modelClass, key));
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        return super.create(modelClass);
    }
}
