package best.studio.beauty.live.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Material's TabLayout with the members its screens reach directly: the tab list as a field,
 * and tabs whose custom view is a field that updateView() applies.
 */
public class XTabLayout extends TabLayout {
    /**
     * Mirrors TabLayout's own tab list: every add and remove passes through the overrides below.
     */
    public final ArrayList<Tab> tabs = new ArrayList<>();

    public XTabLayout(@NonNull Context context) {
        super(context);
    }

    public XTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every tab of this layout, including those setupWithViewPager makes, is an XTabLayout.Tab.
     */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @NonNull
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    @Override
    public void addTab(@NonNull TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        tabs.add(position, (Tab) tab);
    }

    @Override
    public void removeTabAt(int position) {
        super.removeTabAt(position);
        tabs.remove(position);
    }

    @Override
    public void removeAllTabs() {
        super.removeAllTabs();
        tabs.clear();
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static class Tab extends TabLayout.Tab {
        /**
         * Assigning this alone changes nothing on screen until updateView() is called.
         */
        @Nullable
        public View customView;

        @NonNull
        @Override
        public Tab setCustomView(@Nullable View view) {
            this.customView = view;
            super.setCustomView(view);
            return this;
        }

        public void updateView() {
            super.setCustomView(customView);
        }
    }
}
