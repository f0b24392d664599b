/*
 * Supplies pages and tab views for a pager, one per WallpaperGroup in groups. getCount and
 * createTabView read groups by index, and getItem builds a WallPaperListFragment that knows only
 * its position, so each page matches its tab only through the order of this list.
 */
package best.studio.beauty.live.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperGroup;

import best.studio.beauty.live.wallpaper.databinding.TabHomegroupLayoutBinding;
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaperListFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeWallPaperAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    /**
     * Public and mutable, and getCount reads it live, so after a change the pager must be told
     * through notifyDataSetChanged.
     */
    public List<WallpaperGroup<? extends Material>> groups = new ArrayList<>();

    public HomeWallPaperAdapter(Context context, FragmentManager fragmentManager) {
        // With this behavior only the current page's fragment reaches RESUMED; the others stop at
        // STARTED.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public View createTabView(int position, ViewGroup container) {
        TabHomegroupLayoutBinding binding = TabHomegroupLayoutBinding.inflate(LayoutInflater.from(context), container, false);
        WallpaperGroup<? extends Material> group = groups.get(position);
        Glide.with(context).load(group.getGroupIcon()).into(binding.tabIcon);
        binding.tabText.setText(group.getGroupName());
        binding.rootView.setTag(group.getGroupName());
        return binding.rootView;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return WallPaperListFragment.newInstance(position);
    }

}
