/*
 * Feeds a ViewPager from the groups list. getCount follows the list's size, getItem makes a list
 * fragment for a page index, and createTabView builds that page's tab with Glide loading the group
 * icon and the group name used as both text and tag. Pages and tabs both read groups by position,
 * so the list must be filled before the pager asks for either.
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

import best.studio.beauty.live.wallpaper.databinding.TabHomegroupLayoutBinding;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;
import best.studio.beauty.live.wallpaper.ui.fragments.CallFlashListFragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one CallFlashListFragment per call flash group. Only the current page fragment is
 * resumed.
 */
public class CallFlashAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    /**
     * Starts empty, so the pager shows no pages until a caller fills or replaces this list.
     */
    public List<RemoteCallFlashGroup> groups = new ArrayList<>();

    public CallFlashAdapter(Context context, FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public View createTabView(int position, ViewGroup container) {
        TabHomegroupLayoutBinding binding = TabHomegroupLayoutBinding.inflate(
                LayoutInflater.from(context), container, false);
        // Throws if position is not below groups.size(), so tabs can only be made for positions
        // under getCount.
        RemoteCallFlashGroup group = this.groups.get(position);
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
        // Only the index is passed; CallFlashListViewModel picks the group by it.
        return CallFlashListFragment.newInstance(position);
    }
}
