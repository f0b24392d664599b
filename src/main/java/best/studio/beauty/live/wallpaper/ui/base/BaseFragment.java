package best.studio.beauty.live.wallpaper.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.ui.dialog.base.ContextHost;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The binding is inflated by reflection from the first type argument, as in BaseActivity. A
 * subclass must extend BaseFragment<SomeBinding> directly. Fragment already supplies
 * ContextHost's getContext, getActivity and startActivity.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements ContextHost {
    public T binding;
    public Context context;
    /**
     * Set on the first onPause and never cleared, so a subclass's onResume can tell a return
     * from a first showing.
     */
    public boolean paused;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final Type genType = this.getClass().getGenericSuperclass();
        final Type[] parameterizedType = ((ParameterizedType) genType).getActualTypeArguments();
        final Class<?> mClass = (Class<?>) parameterizedType[0];
        try {
            final Method targetMethod = mClass.getDeclaredMethod("inflate",
                    LayoutInflater.class, ViewGroup.class, boolean.class);
            this.binding = (T) targetMethod.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot inflate " + mClass.getName(), e);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first because subclasses create the view model there that initView
        // observes.
        this.initData();
        this.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    public abstract void initView();

    public abstract void initData();

    public Context getHostContext() {
        return this.context;
    }
}
