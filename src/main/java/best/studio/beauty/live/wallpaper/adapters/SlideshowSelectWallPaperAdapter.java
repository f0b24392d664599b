/*
 * Drives a fragment pager for choosing wallpapers. Each page is a WallPaperListSelectFragment
 * built from its position plus the groupId fixed at construction, and createTabView builds a
 * custom tab from one group's icon and name. getCount and createTabView both read the public
 * groups list, so it must be filled before the pager or its tabs are set up.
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
import best.studio.beauty.live.wallpaper.ui.fragments.WallPaperListSelectFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SlideshowSelectWallPaperAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public final String groupId;
    /**
     * Starts empty. With no groups the pager shows no pages, and createTabView throws for any
     * position past the end of the list.
     */
    public List<WallpaperGroup<? extends Material>> groups = new ArrayList<>();

    public SlideshowSelectWallPaperAdapter(Context context, FragmentManager fm,
                                           @NonNull String groupId) {
        // Only the visible page is moved to RESUMED; off-screen pages stay at most STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.groupId = groupId;
        this.context = context;
    }

    public View createTabView(int position, ViewGroup container) {
        TabHomegroupLayoutBinding binding = TabHomegroupLayoutBinding.inflate(
                LayoutInflater.from(context), container, false);
        WallpaperGroup<? extends Material> group = this.groups.get(position);
        Glide.with(context).load(group.getGroupIcon()).into(binding.tabIcon);
        binding.tabText.setText(group.getGroupName());
        binding.getRoot().setTag(group.getGroupName());
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return this.groups.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only the position and the shared groupId reach the page; the group object itself is not
        // passed.
        return WallPaperListSelectFragment.newInstance(position, groupId);
    }
}
