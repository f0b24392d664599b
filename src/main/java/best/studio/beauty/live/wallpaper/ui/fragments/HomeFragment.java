/*
 * Shows wallpaper groups as scrollable tabs over a view pager, with an empty-state message and a
 * gradient retry button when there are no groups. initData must run before initView, since it
 * creates the view model that initView subscribes updateList to. updateList hands each new group
 * list to the adapter and gives every tab a custom view. Tab selection and the lifecycle callbacks
 * share startTime and currentTab to log a bucketed viewing time for each tab.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ads.format.AppPaths;

import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.HomeWallPaperAdapter;
import best.studio.beauty.live.wallpaper.databinding.FragmentMainHomeBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperViewModel;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

import com.google.android.material.tabs.TabLayout;
import lib.analytics.sdk.Analytics;

import com.blankj.utilcode.util.SpanUtils;

import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentMainHomeBinding> {

    public WallPaperViewModel viewModel;
    public HomeWallPaperAdapter adapter;

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        viewModel.wallPaperRepository.groupsLiveData.observe(this, this::updateList);

    }

    @Override
    public void initData() {
        // Scoped to the activity, so other fragments of the same activity that ask for
        // WallPaperViewModel get this instance.
        viewModel = new ViewModelProvider(requireActivity()).get(WallPaperViewModel.class);
        adapter = new HomeWallPaperAdapter(requireActivity(), getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Attaches the adapter's view to each tab the pager produced. When a slot is null, a fresh
        // tab is added, passing true as the second argument only if no tabs exist yet.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View view = adapter.createTabView(i, binding.tabLayout);
            if (tab == null) {
                tab = binding.tabLayout.newTab();
                binding.tabLayout.addTab(tab, binding.tabLayout.tabs.isEmpty());
            }
            tab.customView = view;
            tab.updateView();
        }
        currentTab = "FirstPage";
        startTime = System.currentTimeMillis();
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                View view = tab.customView;
                if (view != null) {
                    Object o = view.getTag();
                    if (o instanceof String) {
                        HashMap<String, String> analyticsParams = new HashMap<>();
                        analyticsParams.put("select", (String) o);
                        Analytics.logEvent("home_fragment", analyticsParams);
                        // Runs before currentTab is reassigned, so the elapsed time is logged
                        // against the tab just left.
                        reportDuration(HomeFragment.this, false);
                        currentTab = (String) o;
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

        int from = getResources().getColor(R.color.magic_text_from);
        int to = getResources().getColor(R.color.magic_text_to);
        Paint paint = new Paint();
        paint.setTextSize(AppUtils.spToPx(14));
        String text = getString(R.string.magic_button);
        float textWidth = paint.measureText(text);

        float border = AppUtils.dpToPx(180);
        // Start x of a gradient exactly as wide as the text, centered in a 180dp span. For
        // example, a 90px-wide label in a 540px span starts at 225px and ends at 315px.
        float left = border / 2 - textWidth / 2;
        Shader textShader = new LinearGradient(left, 0, left + textWidth, 0, from, to, Shader.TileMode.REPEAT);
        SpanUtils spanUtils = SpanUtils.with(binding.titleText);
        spanUtils.append(text);
        spanUtils.setShader(textShader);
        spanUtils.create();

        // The outline is drawn in the same two colors as the text, over a half-transparent
        // magic_button_bg fill.
        Drawable buttonDrawable = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25), AppUtils.dpToPx(1), border, from, to, AppUtils.adjustAlpha(getResources().getColor(R.color.magic_button_bg), 0.5f));
        binding.titleText.setBackground(buttonDrawable);

        binding.titleText.setOnClickListener(this::onRetryClick);
    }

    public long startTime;
    public String currentTab;

    public static void reportDuration(HomeFragment that, boolean pause) {
        that.sendPageTime(pause);
    }

    /**
     * Event names read home_fm_ plus the current tab, with pause_ in between when pause is true.
     * The time since startTime is reported as a range from AppPaths.getDurationRange, and then the
     * clock restarts.
     */
    public final void sendPageTime(boolean pause) {
        long current = System.currentTimeMillis();
        HashMap<String, String> values = new HashMap<>();
        long durationSmall = current - startTime;
        String duration = AppPaths.getDurationRange(durationSmall);
        startTime = System.currentTimeMillis();
        values.put("time", duration);
        Analytics.logEvent("home_fm_" + (pause ? "pause_" : "") + currentTab, values);
    }

    /**
     * Non-empty lists hide the empty-state views, and an empty list shows no_content with the
     * retry button. After notifyDataSetChanged the tabs are walked again because their count can
     * change with the groups.
     */
    public void updateList(List groups) {
        if (groups.size() > 0) {
            binding.contentGroup.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.contentGroup.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(R.string.no_content);
            binding.iconImage.setImageResource(R.drawable.ic_no_content);
        }
        adapter.groups = groups;
        adapter.notifyDataSetChanged();
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View view = adapter.createTabView(i, binding.tabLayout);
            if (tab == null) {
                tab = binding.tabLayout.newTab();
                binding.tabLayout.addTab(tab);
            }
            tab.setCustomView(view);
        }

    }

    /**
     * Puts the empty state into loading and asks liveWallPaperRepository to refresh.
     */
    public void onRetryClick(View view) {
        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setText(R.string.loading);
        binding.iconImage.setImageResource(R.drawable.ic_loading);

        viewModel.liveWallPaperRepository.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the current tab's span under the pause_ event name.
        sendPageTime(true);
    }

    @Override
    public void onResume() {
        // Resets the start so the paused interval is left out of the next report.
        startTime = System.currentTimeMillis();
        super.onResume();
    }
}
