/*
 * Shows one 4D wallpaper group as a three-column grid where every tenth cell is a full-width ad
 * placeholder, and opens the 4D detail screen for a tapped wallpaper, sometimes only after an ad.
 * initData reads the group id and sets up the grid and click listener; initView observes the view
 * model, so a new group switches the subscription in onGroupChanged and each list update flows
 * through onWallpapersChanged into the adapter's differ. A click stores the item and its position,
 * and openDetailActivity uses them at once or when an ad returns through the interstitial
 * dismissal callback or, guarded by pendingAd, onActivityResult.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.AppUtils;
import ads.config.AdConfig;
import ads.config.NativeAdManager;
import ads.config.AdSettings;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.WallpaperGroup;
import app.wallpaper.model.Material;
import app.wallpaper.model.DefaultMaterial;
import ads.interstitial.InterstitialAdManager;
import ads.interstitial.EmptyInterstitialListener;

import best.studio.beauty.live.wallpaper.adapters.WallPaper4dListAdapter;
import best.studio.beauty.live.wallpaper.databinding.FragmentWallpaper4dListBinding;
import best.studio.beauty.live.wallpaper.itemdecoration.OffsetItemDecoration;
import best.studio.beauty.live.wallpaper.ui.activities.Wallpaper4dDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaper4dListViewModel;

import lib.analytics.sdk.Analytics;

import com.facebook.ads.Ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallPaper4dListFragment extends BaseFragment<FragmentWallpaper4dListBinding> {
    public WallPaper4dListViewModel viewModel;
    /**
     * Group whose list is observed; null until onGroupChanged runs, and compared there so an equal
     * group keeps its subscription.
     */
    public WallpaperGroup<? extends Material> group;
    public WallPaper4dListAdapter adapter;
    public int groupId;

    /**
     * Set by the click listener and read by openDetailActivity, possibly after an ad closes; while
     * null, openDetailActivity does nothing.
     */
    public Material selectedItem;
    public int selectedIndex;
    public ProgressDialog progressDialog;
    /**
     * True while a native ad attempt from handleItemClick may still return through
     * onActivityResult; the interstitial path clears it because it continues from its dismissal
     * callback.
     */
    public boolean pendingAd;

    /**
     * The group id is stored in the arguments Bundle under "group_id" for initData to read back.
     */
    public static WallPaper4dListFragment newInstance(int groupId) {
        Bundle bundle = new Bundle();
        WallPaper4dListFragment fragment = new WallPaper4dListFragment();
        bundle.putInt("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Both observers use viewModel, assigned in initData, so this relies on initData having
        // run first.
        viewModel.selectedGroup.observe(this, this::onGroupChanged);
        viewModel.settingsRepository.primaryEntry.observe(this, this::onStateChanged);
    }

    @Override
    public void initData() {
        final Bundle b = getArguments();
        if (b != null) {
            // Without arguments or without the key, groupId stays 0.
            groupId = b.getInt("group_id", 0);
        }
        viewModel = new AndroidKeyViewModelProvider(requireActivity()).get(String.valueOf(groupId), WallPaper4dListViewModel.class);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing...");
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 9, 19, 29 and so on span all three columns, matching where
                // onWallpapersChanged inserts placeholders; the two rules must change together.
                if (position > 0 && (position - 9) % 10 == 0) {
                    return 3;
                }
                return 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new WallPaper4dListAdapter(requireContext());

        adapter.rows = 3;
        adapter.columns = 3;

        final int paddingLeft = binding.recyclerView.getPaddingLeft();
        binding.recyclerView.addItemDecoration(new OffsetItemDecoration(paddingLeft) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell gets the decoration's offset on every side; full-width ad rows, found
                // by the span lookup's rule, get the list's left padding horizontally and no
                // vertical gap.
                outRect.set(offset, offset, offset, offset);
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int position = lp.getViewLayoutPosition();
                if (position > 0 && (position - 9) % 10 == 0) {
                    outRect.set(paddingLeft, 0, paddingLeft, 0);
                }
            }
        });
        // Without an item animator, full-range rebinds from onStateChanged and onResume skip
        // change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        // Item and position are stored before handleItemClick because the detail screen may open
        // only later, from an ad callback.
        adapter.setOnItemClickListener((position, item) -> {
            selectedItem = item;
            selectedIndex = position;
            handleItemClick();
        });
    }

    public final void onGroupChanged(WallpaperGroup<? extends Material> group) {
        if (this.group == null || !this.group.equals(group)) {
            if (this.group != null) {
                // Removes this fragment's observers from the old list so only the current group
                // feeds the adapter.
                this.group.getWallpaperList().removeObservers(this);
            }
            this.group = group;
            this.group.getWallpaperList().observe(this, this::onWallpapersChanged);
        }
    }


    public void onStateChanged(WallpaperConfig state) {
        // The adapter gets the config before the rebind so each rebound cell sees the new value.
        adapter.wallpaperConfig = state;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Static entry used by the interstitial dismissal listener to resume the click flow on this
     * fragment.
     */
    public static void continueToDetail(WallPaper4dListFragment fragment) {
        fragment.openDetailActivity();
    }


    public void onWallpapersChanged(List wallpapers) {
        adapter.getItemCount();
        // Copying keeps the placeholders out of the observed list.
        ArrayList clone = new ArrayList<>(wallpapers);
        // an ad placeholder after every nine wallpapers
        for (int i = clone.size() / 3 / 3; i > 0; i--) {
            // Inserting from the end keeps lower indices valid: with 20 wallpapers, 20 / 9 is 2,
            // so placeholders go in at 18 and then 9, ending at positions 9 and 19 as the span
            // lookup expects; fewer than nine wallpapers get none.
            clone.add(i * 3 * 3, new DefaultMaterial(-2));
        }
        adapter.differ.submitList(clone);
    }

    public final void openDetailActivity() {
        // Does nothing when no item was clicked or the fragment is no longer attached.
        if (selectedItem != null) {
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, Wallpaper4dDetailVActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_index", selectedIndex);
                startActivity(intent);
                // The click is logged with the item's name only after the start request, so a
                // detached fragment logs nothing.
                HashMap<String, String> m = new HashMap<>();
                m.put("name", selectedItem.getItem_name());
                Analytics.logEvent("4d_list_click", m);
            }
        }
    }


    // Shows an interstitial on every n-th click before the detail screen opens
    public void handleItemClick() {
        // Cleared first so a flag left by an earlier click cannot make onActivityResult open the
        // detail screen.
        pendingAd = false;
        try {
            if (AdConfig.isInRollout("click_ad_show")) {
                int clickInterval = AdConfig.getConfigInt("click_interval");
                int fbClickInterval = AdConfig.getConfigInt("fb_click_interval");
                // The counter starts at 0 when unset, so the first click passes both modulo tests.
                int totalClick = AppUtils.getInt("theme_click", 0);
                // An interval N gives an ad slot every N + 1 clicks: with click_interval 2 and
                // fb_click_interval 4, clicks 3 and 6 take the third branch, 5 and 10 the second,
                // 0 and 15 this one. An interval of -1 divides by zero, and the catch opens the
                // detail directly.
                if (totalClick % (clickInterval + 1) == 0 && totalClick % (fbClickInterval + 1) == 0) {
                    boolean ret = false;
                    if (AdSettings.isNative(AdSettings.clickShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                        pendingAd = true;
                        // A false result means no native ad was shown, so the Facebook formats are
                        // tried next, each only if the previous one failed.
                        ret = NativeAdManager.getInstance().showAdFromFragment(this, "4d_theme_click");
                    }
                    if (!ret) {
                        if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                            pendingAd = true;
                            ret = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "4d_theme_click");
                        }
                        if (!ret && AdConfig.isInRollout("fb_inter_adshow")) {
                            pendingAd = false;
                            InterstitialAdManager manager = InterstitialAdManager.getInstance();
                            // Result unused; it throws IllegalStateException when the fragment is
                            // detached, which sends control to the catch.
                            requireActivity();
                            ret = manager.showAd(
                                    new EmptyInterstitialListener() {
                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            WallPaper4dListFragment.continueToDetail(WallPaper4dListFragment.this);
                                        }
                                    }, "4d_theme_click");
                        }
                        // With no ad shown, the detail opens now; otherwise the ad's callback
                        // opens it.
                        if (!ret) {
                            openDetailActivity();
                        }
                    }
                } else if (totalClick % (fbClickInterval + 1) == 0) {
                    boolean ret = false;
                    if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                        pendingAd = true;
                        ret = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "4d_theme_click");
                    }
                    if (!ret && AdConfig.isInRollout("fb_inter_adshow")) {
                        pendingAd = false;
                        InterstitialAdManager manager = InterstitialAdManager.getInstance();
                        requireActivity();
                        ret = manager.showAd(
                                new EmptyInterstitialListener() {
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        WallPaper4dListFragment.continueToDetail(WallPaper4dListFragment.this);
                                    }
                                }, "4d_theme_click");
                    }
                    if (!ret) {
                        openDetailActivity();
                    }
                } else if (totalClick % (clickInterval + 1) == 0) {
                    // A slot due only to click_interval tries just the native ad; a non-native
                    // show type opens the detail directly.
                    if (AdSettings.isNative(AdSettings.clickShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                        pendingAd = true;
                        boolean ret = NativeAdManager.getInstance().showAdFromFragment(this, "4d_theme_click");
                        if (!ret) {
                            openDetailActivity();
                        }
                    } else {
                        openDetailActivity();
                    }
                } else {
                    openDetailActivity();
                }
                // Advances once per click whenever click_ad_show is on, unless an exception skips
                // this line.
                AppUtils.putInt("theme_click", totalClick + 1);
            } else {
                openDetailActivity();
            }
        } catch (Exception e) {
            // Any failure while choosing or showing an ad still opens the detail screen.
            openDetailActivity();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only while a native ad attempt is pending does request code 34 open the detail; any
        // result clears the flag so later results are ignored.
        if (pendingAd) {
            if (requestCode == 34) {
                openDetailActivity();
            }
            pendingAd = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter's native ad provider is off while paused and turned back on in onResume.
        if (adapter != null && adapter.nativeAdProvider != null) {
            adapter.nativeAdProvider.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.nativeAdProvider != null) {
                adapter.nativeAdProvider.setEnabled(true);
            }
            // When the inherited paused flag is set, every item is rebound on return.
            if (paused) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }
}
