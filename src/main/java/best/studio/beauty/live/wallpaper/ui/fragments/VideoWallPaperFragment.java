/*
 * Shows video wallpapers as grouped pages in a scrollable tab strip, with an empty state whose
 * gradient-styled button asks the repository to fetch more. Group data arrives from the view
 * model's repository through LiveData. It replaces the pager adapter's groups, and every tab's
 * custom view is rebuilt. Time spent on each tab is reported to analytics as a duration range. A
 * timer starts in initData and onResume, and each tab switch or pause reports the time since the
 * last start under the current tab name, then restarts the timer.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.common.util.AppUtils;
import ads.format.AppPaths;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.VideoWallPaperAdapter;
import best.studio.beauty.live.wallpaper.databinding.FragmentMainVideoBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.VideoWallpaperViewModel;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

import com.google.android.material.tabs.TabLayout;
import lib.analytics.sdk.Analytics;

import com.blankj.utilcode.util.SpanUtils;

import java.util.HashMap;
import java.util.List;

public class VideoWallPaperFragment extends BaseFragment<FragmentMainVideoBinding>{
    public VideoWallpaperViewModel viewModel;
    public VideoWallPaperAdapter adapter;
    /**
     * Analytics name of the tab being timed; it starts as FirstPage and afterwards takes the
     * String tag of the selected tab's custom view.
     */
    public String currentTab;
    /**
     * Wall-clock time in milliseconds when the current stay period began.
     */
    public long lastStayStart;

    public static VideoWallPaperFragment newInstance() {

        Bundle args = new Bundle();

        VideoWallPaperFragment fragment = new VideoWallPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // viewModel is assigned in initData, so initData must have run first.
        viewModel.videoRepository.groupsLiveData.observe(this, this::updateWallpapers);
    }

    @Override
    public void initData() {
        // Scoped to this fragment rather than to its activity, so the view model lives only as
        // long as this fragment.
        viewModel = new ViewModelProvider(this).get(VideoWallpaperViewModel.class);
        adapter = new VideoWallPaperAdapter(requireActivity(), getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Gives every tab created by setupWithViewPager a custom view from the adapter, and
        // creates and adds a tab for any index that has none.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // 获取tab选项卡
            XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View tabView = adapter.createTabView(i, binding.tabLayout);

            if (tab == null) {
                tab = binding.tabLayout.newTab();//新建tab选项卡
                binding.tabLayout.addTab(tab, binding.tabLayout.tabs.isEmpty());
            }

            tab.customView = tabView;
            tab.updateView();
        }

        currentTab = "FirstPage";
        lastStayStart = System.currentTimeMillis();
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View customView;
                // Only tabs whose custom view carries a String tag are tracked. The stay on the
                // previous tab is reported before currentTab switches to the new name.
                if ((customView = tab.customView) != null && customView.getTag() instanceof String) {

                    HashMap<String, String> params = new HashMap<>();
                    String type = (String) customView.getTag();
                    params.put("select", type);
                    Analytics.logEvent("video_fragment", params);
                    reportStay(false);
                    currentTab = type;
                }

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        int colorA = getResources().getColor(R.color.add_more_gradient_start);
        int colorB = getResources().getColor(R.color.add_more_gradient_end);

        // The 180dp width is shared by the text gradient and the background drawable. The 14sp
        // text is measured, and the gradient runs from its left edge to its right edge when it is
        // centred in that width: for a 540px width and 200px of text, the gradient spans x = 170
        // to 370.
        final int adDistance = 180;
        Paint paint = new Paint();
        paint.setTextSize(AppUtils.spToPx(14f));
        String addMoreText = getString(R.string.add_more);
        float textLandScaped = paint.measureText(addMoreText);
        int width = AppUtils.dpToPx(adDistance);
        float left = width / 2f - textLandScaped / 2;
        LinearGradient linearGradient = new LinearGradient(left, 0f, left + textLandScaped, 0f,
                colorA, colorB, Shader.TileMode.REPEAT);

        SpanUtils.with(binding.titleText)
                .append(addMoreText)
                .setShader(linearGradient)
                .create();

        Drawable titleText = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25), AppUtils.dpToPx(1), width,
                colorA, colorB,
                AppUtils.adjustAlpha(getResources().getColor(R.color.white), 0.5f));
        binding.titleText.setBackground(titleText);
        binding.titleText.setOnClickListener(this::onAddClick);
    }

    public final void reportStay(boolean isPaused) {
        // Buckets the time since lastStayStart into a range string and restarts the timer. The
        // event name joins video_fm_, then pause_ when called from onPause, then the tab name, for
        // example video_fm_pause_FirstPage.
        String range = AppPaths.getDurationRange(System.currentTimeMillis() - lastStayStart);
        lastStayStart = System.currentTimeMillis();
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("time", range);

        Analytics.logEvent("video_fm_" + (isPaused ?"pause_":"") + currentTab, stringStringMap);
    }
    public void updateWallpapers(List data) {
        // A non-empty list hides both the empty state and the add button; an empty list shows
        // both, with the need-more text and icon.
        if (data.size() > 0) {
            binding.contentGroup.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.contentGroup.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(R.string.video_need_more);
            binding.iconImage.setImageResource(R.drawable.icon_loading);
        }

        // After the adapter's groups are replaced, every tab gets a freshly created custom view,
        // and tabs are added for any index that has none.
        adapter.groups = data;
        adapter.notifyDataSetChanged();

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // 获取tab选项卡
            XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View tabView = adapter.createTabView(i, binding.tabLayout);

            if (tab == null) {
                tab = binding.tabLayout.newTab();//新建tab选项卡
                binding.tabLayout.addTab(tab);
            }

            tab.setCustomView(tabView);
        }

    }

    /**
     * Switches the empty state to a loading look and asks the repository to refresh; the results
     * come back through groupsLiveData, which initView observes.
     */
    public void onAddClick(View view) {
        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setText(R.string.video_loading);
        binding.iconImage.setImageResource(R.drawable.icon_smile);
        viewModel.videoRepository.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        //Report stay
        reportStay(true);
    }

    @Override
    public void onResume() {
        // Restarting the timer here keeps the time spent away from the screen out of the next
        // report.
        lastStayStart = System.currentTimeMillis();
        super.onResume();
    }
}
