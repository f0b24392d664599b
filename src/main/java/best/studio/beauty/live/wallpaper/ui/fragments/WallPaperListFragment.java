/*
 * Shows one wallpaper group as a three-column grid in which positions 9, 19, 29 and so on span the
 * full row as ad slots. A tap goes through an optional ad, then opens either the detail screen or,
 * for the import placeholder, the system document picker. onGroupChanged swaps observers to the
 * current group, and each list it emits is padded with import and ad placeholders before going to
 * the adapter. In the DIY group, a long press toggles delete mode, picked images are imported and
 * inserted on background threads, and two one-time highlight guides are chained through preference
 * flags. initView relies on the viewModel and adapter that initData creates.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.config.AdConfig;
import ads.config.AdSettings;
import ads.config.NativeAdManager;
import ads.interstitial.EmptyInterstitialListener;
import ads.interstitial.InterstitialAdManager;
import app.common.util.AppUtils;
import app.highlight.HighlightDelegate;
import app.wallpaper.repository.WallpaperRepository;
import app.highlight.HighlightBuilder;
import app.highlight.listener.HighlightDismissListener;
import ui.shadow.config.Padding;
import ui.shadow.config.ShadowConfig;
import ui.shadow.paint.BlurShadow;
import ui.shadow.paint.DefaultShadow;
import app.wallpaper.model.DefaultMaterial;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperConfig;
import app.wallpaper.model.WallpaperGroup;
import ads.format.WallpaperImportTask;
import lib.analytics.sdk.Analytics;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.WallPaperListAdapter;
import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.databinding.FragmentWallpaperListBinding;
import best.studio.beauty.live.wallpaper.itemdecoration.OffsetItemDecoration;
import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDetailVActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.ui.dialog.DeleteConfirmDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperListViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.ads.Ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallPaperListFragment extends BaseFragment<FragmentWallpaperListBinding> {

    public WallPaperListViewModel viewModel;
    /**
     * Read from the "group_id" argument; it is also the view model key and the id sent to the
     * detail screen.
     */
    public int groupId;
    /**
     * Group whose list is observed now; onGroupChanged compares against it to ignore repeat
     * emissions of the same group.
     */
    public WallpaperGroup<? extends Material> group;
    public WallPaperListAdapter adapter;
    public DeleteConfirmDialog$Builder deleteDialog;
    /**
     * Wallpaper named by the last delete dialog; deleteSelectedWallpaper reads it when the user
     * confirms.
     */
    public LocalWallpaper pendingWallpaper;
    public Material selectedItem;
    public int selectedIndex;
    /**
     * True only when the group name equals "DIY"; it gates the import placeholder, delete mode,
     * scrolling and both guides.
     */
    public boolean diyGroup;
    /**
     * Set when a native ad is requested, so onActivityResult can react to a result only while this
     * flag is set.
     */
    public boolean awaitingAd;
    public boolean guide1Showing;
    public boolean guide1Dismissed;
    public boolean guide2Showing;
    public HighlightBuilder guide2Lighter;
    public boolean guide2Dismissed;
    /**
     * In the DIY group, makes the next list load jump to position 0 instead of scrolling to the
     * end; stays true until guide 2 is completed.
     */
    public boolean scrollToTop;
    public ProgressDialog progressDialog;
    public HighlightBuilder guide1Lighter;
    public View guide1Anchor;
    public View guide2Anchor;

    /**
     * Stores the id in the arguments bundle so initData can read it back after the fragment is
     * recreated.
     */
    public static WallPaperListFragment newInstance(int groupId) {
        WallPaperListFragment instance = new WallPaperListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", groupId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initView() {
        // selectedItem delivers the group to display; primaryEntry changes only force every row to
        // rebind.
        viewModel.selectedItem.observe(this, this::onGroupChanged);
        viewModel.settingsRepository.primaryEntry.observe(this, this::onItemsChanged);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments, groupId stays 0.
        if (arguments != null) groupId = arguments.getInt("group_id", 0);
        // Using the group id as the key gives each group its own view model, scoped to the
        // activity.
        viewModel = new AndroidKeyViewModelProvider(this.requireActivity()).get(String.valueOf(groupId), WallPaperListViewModel.class);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing...");
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // ad rows take the full width
                if ((position > 0) && ((position - 9) % 10 == 0)) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new WallPaperListAdapter(requireContext());
        adapter.itemsPerBlock = 3;
        adapter.adInterval = 3;
        int paddingLeft = binding.recyclerView.getPaddingLeft();
        binding.recyclerView.addItemDecoration(new OffsetItemDecoration(paddingLeft){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemOffset = offset;
                outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                // Ad rows get only horizontal padding equal to the list's left padding and no
                // vertical offset; other cells get the same offset on all four sides.
                if(position>0 && (position-9)%10==0) {
                    outRect.set(paddingLeft, 0, paddingLeft,0);
                }
            }
        });
        // With no animator, the full-range notifyItemRangeChanged calls rebind rows without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemViewClickListener(this::onItemViewClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
    }

    public void onItemsChanged(WallpaperConfig wallpaperConfig) {
        // Items are unchanged here, so no diff is done; every row is rebound to pick up the new
        // config.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public void onItemClick(int position, Material wallpaper) {
        // While delete mode is on, a tap only leaves that mode and opens nothing.
        if (adapter.expanded) {
            adapter.toggleExpanded();
        } else {
            this.selectedItem = wallpaper;
            this.selectedIndex = position;
            showAdThenOpen();
        }
    }

    public void onItemViewClick(View v, int pos, Material wallpaper) {
        // Deletion needs all three: the delete button itself, delete mode on, and a locally stored
        // wallpaper.
        if (v.getId() == R.id.btn_delete && adapter.expanded && wallpaper instanceof LocalWallpaper)
            showDeleteDialog((LocalWallpaper) wallpaper);
    }

    public void onItemLongClick(int i, Material wallpaper) {
        // adsEnabled is set true only for the DIY group in onGroupChanged, so only that group can
        // enter delete mode.
        if (wallpaper != null && adapter.adsEnabled) {
            adapter.expanded = !adapter.expanded;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    public void onWallpapersLoaded(List<? extends Material> wallpapers) {
        // Count before submitting, used to tell whether the list grew.
        int lastCount = adapter.getItemCount();
        ArrayList<Material> tempItems = new ArrayList<>(wallpapers);
        if (diyGroup) {
            // The type -1 placeholder goes last, before ads are inserted; openWallpaper treats
            // type -1 as the picker.
            tempItems.add(new DefaultMaterial(-1)); // add import button.
        }
        // insert an ad placeholder after every 9 items
        for (int i = tempItems.size() / 3 / 3; i > 0; i--) {
            tempItems.add(i * 3 * 3, new DefaultMaterial(-2));
        }
        adapter.listDiffer.submitList(tempItems);
        if (diyGroup) {
            // scrollToTop wins. Otherwise the list scrolls smoothly to its last item only when it
            // held more than one row and grew, so the first load does not scroll. Both run after a
            // 100 ms delay.
            if (scrollToTop) {
                binding.recyclerView.postDelayed(() -> binding.recyclerView.scrollToPosition(0), 100);
            } else if (lastCount > 1 && tempItems.size() > lastCount) {
                binding.recyclerView.postDelayed(() -> binding.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1), 100);
            }
        }
    }

    public void deleteSelectedWallpaper() {
        AppUtils.logEvent("wallpaper_list_diy_delete_dialog_confirm");
        // The wallpaper is copied to a local so a later dialog cannot change which item the queued
        // task deletes; the delete runs on the database executor, off the main thread.
        LocalWallpaper wallpaper = pendingWallpaper;
        WallpaperRepository repository = viewModel.localWallpaperRepository;
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> repository.deleteWallpaper(wallpaper));
        AppUtils.logEvent("wallpaper_list_diy_delete");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the document picker started by openWallpaper.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                progressDialog.show();
                // The import runs on an IO thread, and the progress dialog stays up until one of
                // the two callbacks dismisses it.
                ThreadUtils.executeByIo(new WallpaperImportTask(data, requireContext()) {
                    @Override
                    public void onFail(Throwable e) {
                        progressDialog.dismiss();
                        super.onFail(e);
                        // A NullPointerException gets its own message; every other failure is
                        // reported as an illegal file.
                        if (e instanceof NullPointerException) {
                            ToastUtils.showShort(R.string.load_failed_add_his_wall);
                        } else {
                            ToastUtils.showShort(R.string.load_failed_illegal_file);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The task's result is cast to the imported wallpapers, which are inserted
                        // on the database executor.
                        List<LocalWallpaper> wallpapers = (List<LocalWallpaper>) o;
                        progressDialog.dismiss();
                        WallpaperRepository repository = viewModel.localWallpaperRepository;
                        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> repository.insertWallpapers(wallpapers));
                    }
                });
            }
        } else if (awaitingAd) {
            if (requestCode == 34) {
                openWallpaper();
            }
            awaitingAd = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Native ad loading is switched off while the fragment is not in the foreground.
        if (adapter != null && adapter.nativeAdLoader != null) {
            // disable native ads
            adapter.nativeAdLoader.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.nativeAdLoader != null) {
                // enable native ads
                adapter.nativeAdLoader.setEnabled(true);
            }
            // Non-DIY groups rebind all rows when resuming after the base class has marked the
            // fragment paused.
            if (!diyGroup && paused) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
        // Guide 2 is tried when guide 1 does not start now or has already been dismissed.
        if (diyGroup && (!showGuide1() || guide1Dismissed))
            showGuide2();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A guide still visible at stop is dismissed, and its flag is then written false, after
        // dismiss, so it shows again next time. A true written by a dismiss listener would be
        // overwritten.
        if (guide1Lighter != null && guide1Lighter.delegate.showing) {
            guide1Lighter.delegate.dismiss();
            guide1Showing = false;
            guide1Dismissed = false;
            AppUtils.putBoolean("diy_guide1", false);
            guide1Lighter = null;
        }
        if (guide2Lighter != null && guide2Lighter.delegate.showing) {
            guide2Lighter.delegate.dismiss();
            guide2Showing = false;
            AppUtils.putBoolean("diy_guide2", false);
            // Resets the scroll so the next list load starts at the top again.
            scrollToTop = true;
            guide2Lighter = null;
        }
    }

    public final void openWallpaper() {
        // A null selection or the type -1 import placeholder opens the picker, and reaching the
        // picker marks guide 1 done.
        if (selectedItem == null || selectedItem.getMaterialType() == -1) {
            AppUtils.putBoolean("diy_guide1", true);
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 0);
            } catch (Exception ignored) {
            }
            AppUtils.logEvent("wallpaper_list_diy_add");
        } else {
            // getContext() is null once the fragment is detached, for example if an ad closes
            // later; then nothing opens.
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, WallpaperDetailVActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_index", selectedIndex);
                // group_index is the adapter position from the tap.
                startActivity(intent);
                HashMap<String, String> map = new HashMap<>();
                map.put("name", selectedItem.getItem_name());
                Analytics.logEvent("wallpaper_list_click", map);
            }
        }
    }

    public final void onGroupChanged(WallpaperGroup<? extends Material> wallpaperGroup) {
        // Re-emitting the same group does nothing. Otherwise the old anchor and list observers are
        // removed so only the new group feeds the adapter.
        if (group == null || !group.equals(wallpaperGroup)) {
            adapter.lastAdView.removeObservers(this);
            adapter.firstAdView.removeObservers(this);
            adapter.edgeTracking = false;
            if (group != null) group.getWallpaperList().removeObservers(this);
            group = wallpaperGroup;

            diyGroup = "DIY".equals(wallpaperGroup.getGroupName());
            if (diyGroup) {
                // The jump to top stays on until guide 2 has been completed.
                scrollToTop = !AppUtils.getBoolean("diy_guide2");
                adapter.adsEnabled = true;
            } else adapter.adsEnabled = false;

            if (diyGroup) {
                // The lastAdView emission supplies guide 1's anchor; edgeTracking is turned on
                // whenever either guide still needs an anchor.
                if (!AppUtils.getBoolean("diy_guide1")) {
                    adapter.lastAdView.observe(this, (anchor) -> {
                        guide1Anchor = anchor;
                        if (!showGuide1() || guide1Dismissed) {
                            showGuide2();
                        }
                    });
                    adapter.edgeTracking = true;
                }
                if (!AppUtils.getBoolean("diy_guide2")) {
                    adapter.firstAdView.observe(this, (anchor) -> {
                        guide2Anchor = anchor;
                        // Guide 2 starts from its anchor only after guide 1 is recorded done.
                        if (AppUtils.getBoolean("diy_guide1")) {
                            showGuide2();
                        }
                    });
                    adapter.edgeTracking = true;
                }
            }
            wallpaperGroup.getWallpaperList().observe(this, this::onWallpapersLoaded);
        }
    }

    /**
     * The "theme_click" counter picks the branch, with each interval used plus one as a divisor.
     * With click_interval 2 and fb_click_interval 4, count 0 hits both, 3 only the first, 5 only
     * the second, and 1 opens at once. A config interval of -1 makes a divisor zero, and the
     * ArithmeticException lands in the catch, which opens the item.
     */
    public void showAdThenOpen() {
        // Cleared on every tap so a stale request cannot trigger openWallpaper from
        // onActivityResult.
        awaitingAd = false;
        try {
            if (AdConfig.isInRollout("click_ad_show")) {
                int totalClickInterval = AdConfig.getConfigInt("click_interval");
                int fbClickInterval = AdConfig.getConfigInt("fb_click_interval");

                int clickCount = AppUtils.getInt("theme_click", 0);
                // 高级原生广告显示
                if ((clickCount % (totalClickInterval + 1) == 0) && clickCount % (fbClickInterval + 1) == 0) {
                    boolean needShowNext = false;
                    boolean showNative = false;
                    // 判断广告配置
                    if (AdSettings.isNative(AdSettings.clickShowType)) {
                        if (AdConfig.isInRollout("inter_native_adshow")) {
                            // 请求展示广告
                            awaitingAd = true;
                            showNative = NativeAdManager.getInstance().showAdFromFragment(this, "wallpaper_theme_click");
                        }
                    }

                    if (!showNative) {
                        // fb inter 广告展示
                        boolean showFbNative = false;
                        if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                            // 请求展示广告
                            awaitingAd = true;
                            showFbNative = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "wallpaper_theme_click");
                        }
                        if (!showFbNative) {
                            if (AdConfig.isInRollout("fb_inter_adshow")) {
                                // The interstitial path clears the flag because opening is driven
                                // by onInterstitialDismissed instead.
                                awaitingAd = false;
                                InterstitialAdManager adManager = InterstitialAdManager.getInstance();
                                // Throws IllegalStateException when detached, which goes to the
                                // catch below.
                                requireActivity();
                                boolean showFb = adManager.showAd(new EmptyInterstitialListener() {
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        WallPaperListFragment.this.openWallpaper();
                                    }
                                }, "wallpaper_theme_click");
                                if (!showFb) {
                                    needShowNext = true;
                                }
                            } else {
                                needShowNext = true;
                            }
                        }
                    }
                    // needShowNext marks that no ad was shown, so the item must open at once.
                    if (needShowNext)
                        openWallpaper();
                } else if ((clickCount % (fbClickInterval + 1) == 0)) {
                    boolean needShowNext = false;
                    // fb inter 广告展示
                    boolean showFbNative = false;
                    if (AdConfig.isInRollout("fb_inter_native_adshow")) {
                        // 请求展示广告
                        awaitingAd = true;
                        showFbNative = ads.interstitial.NativeAdManager.getInstance().showInFragment(this, null, "wallpaper_theme_click");
                    }
                    if (!showFbNative) {
                        if (AdConfig.isInRollout("fb_inter_adshow")) {
                            awaitingAd = false;
                            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
                            requireActivity();
                            boolean showFb = adManager.showAd(new EmptyInterstitialListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    WallPaperListFragment.this.openWallpaper();
                                }
                            }, "wallpaper_theme_click");
                            if (!showFb) {
                                needShowNext = true;
                            }
                        } else {
                            needShowNext = true;
                        }
                    }
                    if (needShowNext)
                        openWallpaper();
                } else if (clickCount % (totalClickInterval + 1) == 0) {
                    boolean needShowNext = false;
                    // Only the native ad is tried here; if the config is not native or the rollout
                    // is off, the item opens directly.
                    if (AdSettings.isNative(AdSettings.clickShowType)) {
                        if (AdConfig.isInRollout("inter_native_adshow")) {
                            // 请求展示广告
                            awaitingAd = true;
                            boolean showNative = NativeAdManager.getInstance().showAdFromFragment(this, "wallpaper_theme_click");
                            if (!showNative) {
                                needShowNext = true;
                            }
                        } else {
                            needShowNext = true;
                        }
                    } else {
                        needShowNext = true;
                    }
                    if (needShowNext)
                        openWallpaper();
                } else {
                    openWallpaper();
                }
                // Every click in the rollout advances the counter, whichever branch ran, unless an
                // exception skipped this line.
                AppUtils.putInt("theme_click", clickCount + 1);
            }else {
                 openWallpaper();
            }
        } catch(Exception e) {
                // Any failure in the ad code still opens the item.
                openWallpaper();
        }
    }

    public final void showDeleteDialog(LocalWallpaper wallpaper) {
        pendingWallpaper = wallpaper;
        // The dialog is built once and reused; its listener reads pendingWallpaper, which is
        // refreshed on each call.
        if (deleteDialog == null) {
            FragmentActivity activity = requireActivity();
            deleteDialog = new DeleteConfirmDialog$Builder(activity);
            deleteDialog.listener = this::deleteSelectedWallpaper;
        }
        deleteDialog.show();
        AppUtils.logEvent("wallpaper_list_diy_delete_dialog_show");
    }


    public final boolean showGuide1() {
        // Returns true only when the guide starts now. Once called with an anchor, guide1Showing
        // stays true, so later calls return false. If the done flag is already set, it records
        // dismissal and returns false so callers go on to guide 2.
        if (guide1Showing || guide1Anchor == null )
            return false;
        guide1Showing = true;
        guide1Dismissed = false;
        if (!AppUtils.getBoolean("diy_guide1")) {
            BlurShadow shadow = new DefaultShadow();
            shadow.paint = AppUtils.createGuidePaint();

            HighlightBuilder tempLighter = HighlightBuilder.create(binding.rootView);
            tempLighter.delegate.setOnLighterListener(new HighlightDismissListener() {
                @Override
                public void onDismiss() {
                    AppUtils.putBoolean("diy_guide1", true);
                    guide1Dismissed = true;
                    // Finishing guide 1 leads straight into guide 2, which still needs its own
                    // anchor.
                    showGuide2();
                }

                @Override
                public void onShow(int index) {
                }
            });
            tempLighter.setBackgroundColor(0xB3000000);
            ShadowConfig target = new ShadowConfig(null);
            target.highlightedView = guide1Anchor;
            target.tipLayoutId = R.layout.layout_first_or_last_item_guide;
            target.tipDirection = HighlightDelegate.DIRECTION_BOTTOM;
            target.shadow = shadow;
            target.shapeXOffset = 10.0F;
            target.shapeYOffset = 10.0F;
            target.tipMargin = new Padding(AppUtils.dpToPx(10.0F), 0, AppUtils.dpToPx(-20.0F), 0);
            tempLighter.addTargets(new ShadowConfig[]{target});
            guide1Lighter = tempLighter;
            // Posting to the anchor's queue delays the highlight until the anchor's pending work
            // has run.
            guide1Anchor.post(() -> guide1Lighter.show());
            return true;
        } else {
            guide1Dismissed = true;
            return false;
        }
    }

    public final boolean showGuide2() {
        // Guide 2 waits while guide 1 is on screen and not yet dismissed.
        if (guide2Showing || guide2Anchor == null || guide1Showing && !guide1Dismissed)
            return false;
        // Set before the done check, so with the flag already set this instance never tries guide
        // 2 again.
        guide2Showing = true;
        if (!AppUtils.getBoolean("diy_guide2")) {
            BlurShadow shadow = new DefaultShadow();
            shadow.paint = AppUtils.createGuidePaint();

            HighlightBuilder tempLighter = HighlightBuilder.create(binding.rootView);
            tempLighter.delegate.setOnLighterListener(new HighlightDismissListener() {
                @Override
                public void onDismiss() {
                    AppUtils.putBoolean("diy_guide2", true);
                    guide2Dismissed = true;
                    // With guide 2 done, later list loads no longer jump to the top.
                    scrollToTop = false;
                }

                @Override
                public void onShow(int index) {
                }
            });
            tempLighter.setBackgroundColor(0xB3000000);
            ShadowConfig target = new ShadowConfig(null);
            target.highlightedView = guide2Anchor;
            target.tipLayoutId = R.layout.layout_second_item_guide;
            target.tipDirection = HighlightDelegate.DIRECTION_BOTTOM;
            target.shadow = shadow;
            target.shapeXOffset = 10.0F;
            target.shapeYOffset = 10.0F;
            target.tipMargin = new Padding(AppUtils.dpToPx(10.0F), 0, AppUtils.dpToPx(-80.0F), 0);
            tempLighter.addTargets(new ShadowConfig[]{target});
            guide2Lighter = tempLighter;
            guide2Anchor.post(() -> guide2Lighter.show());
            return true;
        } else
            return false;
    }
}
