/*
 * Hosts a ViewPager of 4D wallpaper groups with custom tab views, filled from the repository's
 * group LiveData through onDataLoaded. When no groups arrive it shows an empty state whose button
 * triggers a repository refresh. Time spent on the page is logged per tab. reportUsage measures
 * time since startTime and then resets it; tab switches, onPause and onResume each mark a
 * boundary, so no span is counted twice.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import lib.analytics.sdk.Analytics;

import app.common.util.AppUtils;
import ads.format.AppPaths;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.WallPaper4dAdapter;
import best.studio.beauty.live.wallpaper.databinding.FragmentMainWallpaper4dBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaper4dViewModel;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 4D壁纸导航页
 */
public class Wallpaper4dFragment extends BaseFragment<FragmentMainWallpaper4dBinding> {

    /**
     * Scoped to the activity, so other fragments of the same activity share its repository.
     */
    public WallPaper4dViewModel viewModel;
    public WallPaper4dAdapter adapter;

    /**
     * This names the page that the next usage report is attributed to. It starts as "wallpaper_4d"
     * and later becomes the selected tab's tag.
     */
    public String pageName;
    public long startTime;

    public static Wallpaper4dFragment newInstance() {
        Bundle args = new Bundle();
        Wallpaper4dFragment fragment = new Wallpaper4dFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Relies on viewModel, which initData creates.
        viewModel.wallPaper4dRepository.groupsLiveData.observe(this, this::onDataLoaded);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(WallPaper4dViewModel.class);
        // Pages are built with the child fragment manager, so they belong to this fragment.
        adapter = new WallPaper4dAdapter(requireActivity(), getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 自定义tab
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tabLayoutTabAt = binding.tabLayout.getTabAt(i);
            View tabCustomView = adapter.createTabView(i, binding.tabLayout);
            if (tabLayoutTabAt == null) {
                tabLayoutTabAt = binding.tabLayout.newTab();
                binding.tabLayout.addTab(tabLayoutTabAt, binding.tabLayout.tabs.isEmpty());
            }
            tabLayoutTabAt.customView = tabCustomView;
            tabLayoutTabAt.updateView();
        }

        pageName = "wallpaper_4d";
        startTime = System.currentTimeMillis();
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View customView = tab.customView;
                if (customView != null) {
                    Object tag = customView.getTag();
                    if (tag instanceof String) {
                        String name = (String) tag;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("select", name);
                        Analytics.logEvent("4d_fragment", params);
                        // The report is sent before pageName changes, so the time spent so far is
                        // credited to the tab being left.
                        reportUsage(false);
                        pageName = name;
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        int gradientStart = getResources().getColor(R.color.privilege_linear_1);
        int gradientEnd = getResources().getColor(R.color.privilege_linear_2);
        Paint paint = new Paint();
        paint.setTextSize(AppUtils.spToPx(14));
        String title = getString(R.string.diy_wp_add_tip);
        // 180 dp is used both for the gradient placement and for the background drawable.
        float gap = 180;
        float width = paint.measureText(title);
        // Centres the gradient over the text inside the 180 dp span. For example, if 180 dp is 540
        // px and the text is 200 px wide, the gradient runs from 170 to 370 px.
        float left = AppUtils.dpToPx(gap) / 2 - width / 2;
        Shader shader = new LinearGradient(left, 0, left + width, 0, gradientStart, gradientEnd, Shader.TileMode.REPEAT);
        SpanUtils spanUtils = SpanUtils.with(binding.leftText);
        spanUtils.append(title);
        spanUtils.setShader(shader);
        spanUtils.create();

        // Built from the same two colours and the 180 dp value, over the card colour at half
        // alpha.
        Drawable bg = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25), AppUtils.dpToPx(1), AppUtils.dpToPx(gap),
                gradientStart,
                gradientEnd,
                AppUtils.adjustAlpha(getResources().getColor(R.color.ui_card), 0.5f));
        binding.leftText.setBackground(bg);
        binding.leftText.setOnClickListener(this::onEmptyButtonClick);
    }

    /**
     * The elapsed time is bucketed by AppPaths.getDurationRange. The event name is "4d_fm_", then
     * "pause_" when paused, then pageName, for example "4d_fm_pause_wallpaper_4d".
     */
    public final void reportUsage(boolean isPause) {
        long duration = System.currentTimeMillis() - startTime;
        String durationRange = AppPaths.getDurationRange(duration);
        startTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("time", durationRange);
        Analytics.logEvent("4d_fm_" + (isPause ? "pause_" : "") + pageName, map);
    }

    /**
     * Any non-empty list hides the empty state. An empty list shows the error caption and the
     * retry text.
     */
    public void onDataLoaded(List groups) {
        int size = groups.size();
        if (size > 0) {
            binding.controlGroup.setVisibility(View.GONE);
            binding.leftText.setVisibility(View.GONE);
        } else {
            binding.controlGroup.setVisibility(View.VISIBLE);
            binding.leftText.setVisibility(View.VISIBLE);
            binding.captionText.setText(R.string.empty_error);
            binding.iconImage.setImageResource(R.drawable.empty_for_mine);
        }
        // The adapter gets its own copy, so later changes to the observed list do not reach it
        // until the next call.
        adapter.groups = new ArrayList<>(groups);
        adapter.notifyDataSetChanged();

        // Exactly one group shows the title instead of tabs. Zero or several groups show the tab
        // bar.
        if (size == 1) {
            // 隐藏tab栏，显示标题
            binding.titleText.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            // 显示tab栏，隐藏标题
            binding.titleText.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            // Re-attaches a custom tab view for each position after the adapter has changed.
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                XTabLayout.Tab tabLayoutTabAt = binding.tabLayout.getTabAt(i);
                View tabCustomView = adapter.createTabView(i, binding.tabLayout);
                if (tabLayoutTabAt == null) {
                    tabLayoutTabAt = binding.tabLayout.newTab();
                    binding.tabLayout.addTab(tabLayoutTabAt);
                }
                tabLayoutTabAt.setCustomView(tabCustomView);
            }
        }
    }

    /**
     * Switches the empty state to loading and asks the repository to refresh. The result comes
     * back through groupsLiveData to onDataLoaded.
     */
    public void onEmptyButtonClick(View view) {
        binding.leftText.setVisibility(View.GONE);
        binding.captionText.setText(R.string.loading_caption);
        binding.iconImage.setImageResource(R.drawable.empty_loading);
        viewModel.wallPaper4dRepository.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the current span with the pause prefix.
        reportUsage(true);
    }

    @Override
    public void onResume() {
        // startTime is reset on resume, so time spent paused is not counted in the next report.
        startTime = System.currentTimeMillis();
        super.onResume();
    }
}
