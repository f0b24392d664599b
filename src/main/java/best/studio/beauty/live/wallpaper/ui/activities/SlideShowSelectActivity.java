/*
 * Lets the user pick wallpapers for a new or an existing slideshow playlist. initViews picks the
 * key and analytics event name from the "select_key" extra, then fetches a view model under that
 * key. It also wires a pager with custom tabs, the save button and a horizontal panel of selected
 * items. loadWallpaper then observes two view model streams: the wallpaper groups, which refill
 * the pager and tabs, and the selected list, which updates the count and panel. initViews must run
 * first because it sets viewModel.
 */
package best.studio.beauty.live.wallpaper.ui.activities;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.SelectPanelAdapter;
import best.studio.beauty.live.wallpaper.adapters.SlideshowSelectWallPaperAdapter;
import best.studio.beauty.live.wallpaper.databinding.ActivitySlideshowSelectBinding;
import best.studio.beauty.live.wallpaper.itemdecoration.OffsetItemDecoration;
import best.studio.beauty.live.wallpaper.ui.base.BaseActivity;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperListSelectViewModel;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

import com.google.android.material.tabs.TabLayout;
import lib.analytics.sdk.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlideShowSelectActivity extends BaseActivity<ActivitySlideshowSelectBinding> {

    public String selectKey;
    public String eventName;
    public WallPaperListSelectViewModel viewModel;
    public SlideshowSelectWallPaperAdapter wallPaperAdapter;
    public SelectPanelAdapter panelAdapter;

    @Override
    public void loadWallpaper() {
        viewModel.wallPaperRepository.groupsLiveData.observe(this, this::updateWallPapers);
        viewModel.selectedUrlsLive.observe(this, this::updateSelectedCount);
    }

    @Override
    public void initViews() {
        // A missing or empty key means a new playlist: key "new_select_list" with the add-page
        // event; any other key uses the edit-page event.
        selectKey = getIntent().getStringExtra("select_key");
        if (TextUtils.isEmpty(selectKey)) {
            selectKey = "new_select_list";
            eventName = "slideshow_add_page";
        } else {
            eventName = "slideshow_edit_page";
        }
        viewModel = new AndroidKeyViewModelProvider(this).get(selectKey, WallPaperListSelectViewModel.class);

        wallPaperAdapter = new SlideshowSelectWallPaperAdapter(this, getSupportFragmentManager(), selectKey);
        binding.viewPager.setAdapter(wallPaperAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Replaces each tab made by setupWithViewPager with the adapter's custom view; if a tab is
        // missing, a new one is added, passing whether the tab list is still empty.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View tabView = wallPaperAdapter.createTabView(i, binding.tabLayout);
            if (tab == null) {
                tab = binding.tabLayout.newTab();
                XTabLayout tabLayout = binding.tabLayout;
                tabLayout.addTab(tab, tabLayout.tabs.isEmpty());
            }
            // The field is set directly, so updateView is needed to refresh the tab.
            tab.customView = tabView;
            tab.updateView();
        }

        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Only a custom view whose tag is a String is logged, with that tag sent as the
                // "select" value.
                View customView = tab.customView;
                if (customView != null) {
                    Object tag = customView.getTag();
                    if (tag instanceof String) {
                        String type = (String) tag;
                        HashMap<String, String> data = new HashMap<>();
                        data.put("select", type);
                        Analytics.logEvent(eventName, data);
                    }
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        binding.selectPanel.textView7.setOnClickListener(v -> {
            // The page closes only when savePlaylist returns true; for a new playlist the logged
            // name becomes "slideshow_add_page_complete". On false the page stays open.
            if (viewModel.savePlaylist()) {
                AppUtils.logEvent(eventName + "_complete");
                finishActivity();
            }
        });
        binding.selectPanel.selectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        panelAdapter = new SelectPanelAdapter(this);
        // Only a tap on the delete button acts, toggling that key's selection in the view model.
        panelAdapter.setOnItemViewClickListener((view, position, key) -> {
            if (view.getId() == R.id.btn_delete) {
                viewModel.toggleSelection(key);
            }
        });
        // The list's own left padding is reused as the item offset.
        int padding = binding.selectPanel.selectList.getPaddingLeft();
        binding.selectPanel.selectList.addItemDecoration(new OffsetItemDecoration(padding));
        // With no item animator, panel updates are shown without change animations.
        binding.selectPanel.selectList.setItemAnimator(null);
        binding.selectPanel.selectList.setAdapter(panelAdapter);
    }

    /**
     * Groups are replaced wholesale and the pager reloaded, then each tab gets a freshly created
     * custom view, so the tabs follow the new group list.
     */
    public void updateWallPapers(List groups) {
        wallPaperAdapter.groups = groups;
        wallPaperAdapter.notifyDataSetChanged();

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View tabView = wallPaperAdapter.createTabView(i, binding.tabLayout);
            if (tab == null) {
                tab = binding.tabLayout.newTab();
                binding.tabLayout.addTab(tab);
            }
            tab.setCustomView(tabView);
        }
    }

    public void updateSelectedCount(List wallpaperInfos) {
        binding.selectPanel.subtitleText.setText(getString(R.string.wallpaper_selected_count, wallpaperInfos.size()));
        // A new ArrayList copy is submitted, so the differ never holds the same list object the
        // view model emits.
        panelAdapter.listDiffer.submitList(new ArrayList<>(wallpaperInfos));
    }

    @Override
    public String getAdPlacement() {
        return "AppOpen_slideshow_select";
    }

    @Override
    public String getInterstitialPlacement() {
        return "back_slideshow_select";
    }
}
