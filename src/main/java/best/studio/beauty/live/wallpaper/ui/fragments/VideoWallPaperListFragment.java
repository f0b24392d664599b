/*
 * Shows one video wallpaper group as a two-column grid in which every fifth cell is a full-width
 * ad placeholder, and opens the detail screen for a tapped wallpaper, sometimes only after an ad.
 * initData reads the group id, builds the grid and wires the click listener; initView then
 * observes the view model's selected group, whose wallpaper list is copied, padded with
 * placeholders and submitted to the adapter. A click stores the item and its position in fields,
 * and openDetailActivity reads them later, either at once or when an ad returns through the
 * interstitial dismissal callback or onActivityResult.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.AppUtils;
import ads.config.AdConfig;
import ads.config.NativeAdManager;
import ads.config.AdSettings;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.Material;
import app.wallpaper.model.DefaultMaterial;
import ads.interstitial.InterstitialAdManager;
import ads.interstitial.EmptyInterstitialListener;

import best.studio.beauty.live.wallpaper.adapters.VideoWallPaperListAdapter;
import best.studio.beauty.live.wallpaper.databinding.FragmentVideoWallpaperListBinding;
import best.studio.beauty.live.wallpaper.itemdecoration.OffsetItemDecoration;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperGroup;
import best.studio.beauty.live.wallpaper.ui.activities.VideoWallpaperDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.VideoWallPaperListViewModel;

import lib.analytics.sdk.Analytics;

import com.facebook.ads.Ad;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoWallPaperListFragment extends BaseFragment<FragmentVideoWallpaperListBinding> {

    public VideoWallPaperListViewModel viewModel;

    /**
     * Group whose wallpaper list is observed; null until the first onGroupChanged call, and
     * compared there so an equal group keeps its subscription.
     */
    public RemoteVideoWallPaperGroup group;

    public VideoWallPaperListAdapter adapter;

    /**
     * Set by the click listener and read by openDetailActivity, possibly later when an ad closes;
     * while null, openDetailActivity does nothing.
     */
    public Material selectedItem;

    public int groupId;
    public int groupIndex;
    /**
     * True while a native ad attempt from handleItemClick may still come back through
     * onActivityResult; the interstitial path clears it because that path continues from its own
     * dismissal callback.
     */
    public boolean pendingAd;

    /**
     * The group id travels in the arguments Bundle under "group_id", which initData reads back.
     */
    public static VideoWallPaperListFragment newInstance(int groupId) {
        Bundle bundle = new Bundle();
        VideoWallPaperListFragment fragment = new VideoWallPaperListFragment();
        bundle.putInt("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Both observers use viewModel, which initData assigns, so this relies on initData having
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
        viewModel = new AndroidKeyViewModelProvider(requireActivity()).get(String.valueOf(groupId), VideoWallPaperListViewModel.class);


        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 4, 9, 14 and so on span both columns, matching where onGroupChanged
                // inserts ad placeholders; the two rules must change together.
                if (position > 0 && (position - 4) % 5 == 0) {
                    return 2;
                }
                return 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoWallPaperListAdapter(requireContext());

        adapter.rows = 2;
        adapter.columns = 2;

        final int paddingLeft = binding.recyclerView.getPaddingLeft();
        binding.recyclerView.addItemDecoration(new OffsetItemDecoration(paddingLeft) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell gets the decoration's offset on all four sides; full-width ad rows,
                // picked by the same position rule as the span lookup, get the list's left padding
                // horizontally and no vertical gap.
                outRect.set(offset, offset, offset, offset);
                final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int position = lp.getViewLayoutPosition();
                if (position > 0 && (position - 4) % 5 == 0) {
                    outRect.set(paddingLeft, 0, paddingLeft, 0);
                }
            }
        });
        // Without an item animator, the full-range rebinds from onStateChanged and onResume redraw
        // without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        // Item and position are stored before handleItemClick because the detail screen may open
        // only later, from an ad callback.
        adapter.setOnItemClickListener((position, item) -> {
            selectedItem = item;
            groupIndex = position;
            handleItemClick();
        });

    }

    public void onStateChanged(WallpaperConfig state) {
        // Rebinds every item so the cells redraw for the new config; the list contents stay as
        // they are.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Static entry used by the interstitial dismissal listener to resume the click flow on this
     * fragment.
     */
    public static void continueToDetail(VideoWallPaperListFragment fragment) {
        fragment.openDetailActivity();
    }

    public final void openDetailActivity() {
        // Does nothing when no item was clicked or the fragment is no longer attached.
        if (selectedItem != null) {
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, VideoWallpaperDetailVActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_index", groupIndex);
                startActivity(intent);
                // The click is logged with the item's name only after the start request, so a
                // detached fragment logs nothing.
                HashMap<String, String> m = new HashMap<>();
                m.put("name", selectedItem.getItem_name());
                Analytics.logEvent("video_list_click", m);
            }
        }
    }


    public final void onGroupChanged(RemoteVideoWallPaperGroup group) {
        if (this.group == null || !this.group.equals(group)) {
            if (this.group != null) {
                // Drops this fragment's observers on the old list so only the current group's
                // wallpapers reach the adapter.
                this.group.getWallpaperList().removeObservers(this);
            }
            this.group = group;
            this.group.getWallpaperList().observe(this, list -> {
                // Copying keeps the placeholders out of the observed data.
                ArrayList clone = new ArrayList<>(list);
                // an ad placeholder after every four wallpapers
                for (int i = clone.size() / 2 / 2; i > 0; i--) {
                    // Inserting from the highest index down keeps earlier indices valid: with nine
                    // wallpapers a placeholder goes in at 8, then at 4, ending at positions 4 and
                    // 9 as the span lookup expects; ascending order would leave the second at 8.
                    clone.add(i * 2 * 2, new DefaultMaterial(-2));
                }
                adapter.submitList(clone);
            });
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
                        ret = NativeAdManager.getInstance().showAdFromFragment(this, "video_theme_click");
                    }
                    if (!ret) {
                        if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                            pendingAd = true;
                            ret = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "video_theme_click");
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
                                            VideoWallPaperListFragment.continueToDetail(VideoWallPaperListFragment.this);
                                        }
                                    }, "video_theme_click");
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
                        ret = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "video_theme_click");
                    }
                    if (!ret && AdConfig.isInRollout("fb_inter_adshow")) {
                        pendingAd = false;
                        InterstitialAdManager manager = InterstitialAdManager.getInstance();
                        requireActivity();
                        ret = manager.showAd(
                                new EmptyInterstitialListener() {
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        VideoWallPaperListFragment.continueToDetail(VideoWallPaperListFragment.this);
                                    }
                                }, "video_theme_click");
                    }
                    if (!ret) {
                        openDetailActivity();
                    }
                } else if (totalClick % (clickInterval + 1) == 0) {
                    // A slot due only to click_interval tries just the native ad; a non-native
                    // show type opens the detail directly.
                    if (AdSettings.isNative(AdSettings.clickShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                        pendingAd = true;
                        boolean ret = NativeAdManager.getInstance().showAdFromFragment(this, "video_theme_click");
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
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
    public void onPause() {
        super.onPause();
        // The adapter's ad provider is off while paused and turned back on in onResume.
        if (adapter != null && adapter.adProvider != null) {
            adapter.adProvider.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.adProvider != null) {
                adapter.adProvider.setEnabled(true);
            }
            // When the inherited paused flag is set, every item is rebound on return.
            if (paused) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }
}
