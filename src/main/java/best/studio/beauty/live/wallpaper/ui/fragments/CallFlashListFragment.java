/*
 * Lists the call-flash materials of one group in a two-column grid with full-width ad rows, and
 * opens a detail screen when an item is tapped, possibly after an ad. The group id from the
 * arguments keys an activity-scoped view model whose selectedGroup feeds onGroupChanged. That
 * method observes the group's wallpaper list and inserts ad placeholders before submitting it to
 * the adapter. A click stores selectedItem and selectedIndex, then showAdThenOpen uses remote
 * config and a stored click counter to decide whether to show a native or interstitial ad first.
 * openDetail runs directly, on interstitial dismissal, or from onActivityResult while isAdShowing
 * is set.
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

import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.config.NativeAdManager;

import ads.interstitial.EmptyInterstitialListener;
import ads.interstitial.InterstitialAdManager;

import app.common.util.AppUtils;

import app.wallpaper.model.DefaultMaterial;
import app.wallpaper.model.Material;

import best.studio.beauty.live.wallpaper.adapters.CallFlashListAdapter;
import best.studio.beauty.live.wallpaper.databinding.FragmentCallFlashListBinding;
import best.studio.beauty.live.wallpaper.itemdecoration.OffsetItemDecoration;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;
import best.studio.beauty.live.wallpaper.ui.activities.CallFlashDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.CallFlashListViewModel;

import lib.analytics.sdk.Analytics;

import com.facebook.ads.Ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallFlashListFragment extends BaseFragment<FragmentCallFlashListBinding> {

    public CallFlashListViewModel viewModel;
    public CallFlashListAdapter adapter;
    public RemoteCallFlashGroup group;
    public int groupId;

    public static CallFlashListFragment newInstance(int groupId) {
        Bundle args = new Bundle();
        CallFlashListFragment fragment = new CallFlashListFragment();
        args.putInt("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        viewModel.selectedGroup.observe(this, this::onGroupChanged);
        viewModel.settingsRepository.callFlashVideoPath.observe(this, this::refreshItems);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves groupId at 0.
            groupId = bundle.getInt("group_id", 0);
        }
        // Keyed by the group id on the activity, so each group gets its own view model, and
        // fragments for the same group in one activity share it.
        viewModel = new AndroidKeyViewModelProvider(requireActivity()).get(String.valueOf(groupId), CallFlashListViewModel.class);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows (positions 4, 9, 14, ...) span both columns.
                if (position > 0 && (position - 4) % 5 == 0) {
                    return 2;
                }
                return 1;
            }
        });
        binding.callFlashListRv.setLayoutManager(layoutManager);

        adapter = new CallFlashListAdapter(requireContext());
        adapter.rowCount = 2;
        adapter.columnCount = 2;

        int padding = binding.callFlashListRv.getPaddingLeft();
        // Normal cells get the list's left padding as an equal offset on all four sides, while ad
        // rows get only horizontal padding and no vertical gap.
        binding.callFlashListRv.addItemDecoration(new OffsetItemDecoration(padding){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(offset, offset, offset, offset);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Java's remainder keeps the sign, so position 1 gives (1-4)%5 = -3 and no match;
                // only positions 4, 9, 14 and so on reach the ad-row branch.
                if (position > 0) {
                    position -= 4;
                    if (position % 5 == 0) {
                        outRect.set(padding, 0, padding, 0);
                    }
                }
            }
        });
        // With no item animator, the full-range rebinds in refreshItems and onResume redraw cells
        // without change animations.
        binding.callFlashListRv.setItemAnimator(null);
        binding.callFlashListRv.setAdapter(adapter);

        // Stores the tapped item and its index for openDetail, which may run later, after an ad
        // closes.
        adapter.setOnItemClickListener((groupIndex, item) -> {
            selectedItem = item;
            selectedIndex = groupIndex;
            showAdThenOpen();
        });
    }

    /**
     * Rebinds every row without changing the list whenever the call-flash video path setting
     * emits; the key argument is not used.
     */
    public void refreshItems(String key) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public Material selectedItem;
    public int selectedIndex;

    /**
     * Does nothing if no item was picked or the fragment has no context. Otherwise it starts the
     * detail activity with the group id and index, then logs the item name.
     */
    public final void openDetail() {
        if (selectedItem != null) {
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, CallFlashDetailVActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_index", selectedIndex);
                startActivity(intent);
                HashMap<String, String> analyticsParams = new HashMap<>();
                analyticsParams.put("name", selectedItem.getItem_name());
                Analytics.logEvent("call_flash_list_click", analyticsParams);
            }
        }
    }

    /**
     * Re-subscribing is skipped for an equal group. When the group changes, the old group's
     * observers are removed first, so only the current group's list reaches the adapter.
     */
    public final void onGroupChanged(RemoteCallFlashGroup group) {
        if (this.group == null || !this.group.equals(group)) {
            if (this.group != null) {
                this.group.getWallpaperList().removeObservers(this);
            }
            this.group = group;
            group.getWallpaperList().observe(this, materialList -> {
                List list = new ArrayList<>(materialList);
                // Insert an ad placeholder after every four items.
                int insertStep = list.size() / 2 / 2;
                // Insertion runs from the highest index down, so earlier inserts don't shift
                // positions still to be used. For 10 items insertStep is 2, and adding at 8 then
                // at 4 puts the ads at 4 and 9, matching the full-width span positions. Lists with
                // fewer than 4 items get no ad.
                for (int i = insertStep; i > 0; i--) {
                    list.add(i * 2 * 2, new DefaultMaterial(-2));
                }
                adapter.submitList(list);
            });
        }
    }

    public boolean isAdShowing;

    public void showAdThenOpen() {
        // isAdShowing is set only on the native ad paths, which lets onActivityResult open the
        // detail afterwards. The interstitial paths clear it because their dismiss callback opens
        // the detail instead.
        isAdShowing = false;
        try {
            // When the click_ad_show rollout is off, or anything in this block throws, the detail
            // opens at once.
            if (AdConfig.isInRollout("click_ad_show")) {
                int nativeClickTime = AdConfig.getConfigInt("click_interval");
                int fbClickTime = AdConfig.getConfigInt("fb_click_interval");
                // theme_click counts clicks inside this rollout. An interval n fires on every
                // (n+1)th count starting from 0, so with click_interval 2 the native ad is
                // eligible at counts 0, 3 and 6.
                int clickTime = AppUtils.getInt("theme_click", 0);
                // When both intervals line up, the native ad is tried first, then the other
                // NativeAdManager's ad, then the interstitial. The detail opens directly only if
                // none of them showed.
                if (clickTime % (nativeClickTime + 1) == 0 && clickTime % (fbClickTime + 1) == 0) {
                    //The Native Ad will show first, When Could show Them.
                    boolean showed = false;
                    if (AdSettings.isNative(AdSettings.clickShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                        isAdShowing = true;
                        showed = NativeAdManager.getInstance().showAdFromFragment(this, "callflash_theme_click");
                    }
                    if (!showed) {
                        if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                            isAdShowing = true;
                            showed = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "callflash_theme_click");
                        }

                        //The Interstitial ad will show when could show it.
                        if (!showed && AdConfig.isInRollout("fb_inter_adshow")) {
                            isAdShowing = false;

                            InterstitialAdManager interstitialManager = InterstitialAdManager.getInstance();
                            requireActivity();
                            showed = interstitialManager.showAd(new EmptyInterstitialListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    openDetail();
                                }
                            }, "callflash_theme_click");
                        }

                        if (!showed) {
                            openDetail();
                        }
                    }
                } else if (clickTime % (fbClickTime + 1) == 0) {
                    boolean showed = false;
                    if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                        isAdShowing = true;
                        showed = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "callflash_theme_click");
                    }
                    if (!showed && AdConfig.isInRollout("fb_inter_adshow")) {
                        isAdShowing = false;
                        InterstitialAdManager interstitialManager = InterstitialAdManager.getInstance();
                        requireActivity();
                        showed = interstitialManager.showAd(new EmptyInterstitialListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                openDetail();
                            }
                        }, "callflash_theme_click");
                    }
                    if (!showed) {
                        openDetail();
                    }
                } else if (clickTime % (nativeClickTime + 1) == 0) {
                    boolean showed = false;
                    if (AdSettings.isNative(AdSettings.clickShowType) && AdConfig.isInRollout("inter_native_adshow")) {
                        isAdShowing = true;
                        showed = NativeAdManager.getInstance().showAdFromFragment(this, "callflash_theme_click");
                    }
                    if (!showed) {
                        openDetail();
                    }
                } else {
                    openDetail();
                }
                // The counter advances after every click in the rollout, whichever branch ran. An
                // exception thrown earlier skips this, so the count stays put.
                AppUtils.putInt("theme_click", clickTime + 1);
            } else {
                openDetail();
            }
        } catch (Exception ignore) {
            openDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 34 arriving while isAdShowing is set opens the detail.
        // The flag is cleared whenever it was set, so a later result cannot reopen the detail.
        if (isAdShowing) {
            if (requestCode == 34) {
                openDetail();
            }
            isAdShowing = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the adapter's ad provider while the list is hidden; onResume turns it back on.
        if (adapter != null) {
            if (adapter.adProvider != null) {
                adapter.adProvider.setEnabled(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.adProvider != null) {
                adapter.adProvider.setEnabled(true);
            }
            // After a pause flagged by the inherited paused field, every row is rebound.
            if (paused) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }
}
