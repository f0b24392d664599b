/*
 * Shows the call-flash categories as scrollable tabs over a view pager, with an empty/retry state
 * when no groups arrive. initData builds the view model, adapter, tabs, tab listener and gradient
 * retry button. initView then subscribes updateList to the repository's groups LiveData, so
 * initData has to run first because initView reads viewModel. updateList swaps the group list into
 * the adapter and rebuilds the tab views, and onRetryClick triggers a repository refresh whose
 * result comes back through that same observer. startTime and currentTab are shared by the tab
 * listener, onPause and onResume to log how long each tab was viewed.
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
import best.studio.beauty.live.wallpaper.adapters.CallFlashAdapter;
import best.studio.beauty.live.wallpaper.databinding.FragmentMainCallfalshBinding;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.CallFlashViewModel;
import best.studio.beauty.live.wallpaper.views.XTabLayout;

import com.google.android.material.tabs.TabLayout;
import lib.analytics.sdk.Analytics;

import com.blankj.utilcode.util.SpanUtils;

import java.util.HashMap;
import java.util.List;

public class CallFlashFragment extends BaseFragment<FragmentMainCallfalshBinding> {

    public CallFlashViewModel viewModel;
    public CallFlashAdapter adapter;

    public static CallFlashFragment newInstance() {

        Bundle args = new Bundle();

        CallFlashFragment fragment = new CallFlashFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        viewModel.callFlashRepository.groupsLiveData.observe(this, this::updateList);
    }

    @Override
    public void initData() {
        // Scoped to this fragment rather than the activity, so the view model lives and dies with
        // this screen.
        viewModel = new ViewModelProvider(this).get(CallFlashViewModel.class);
        adapter = new CallFlashAdapter(requireActivity(), getChildFragmentManager());

        binding.viewPager.setAdapter(adapter);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Gives every tab created by setupWithViewPager the adapter's custom view. A missing slot
        // gets a new tab, added with a flag that is true only when the tab list is still empty.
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
        // Time tracking starts on the first page, and the listener below charges elapsed time to
        // whatever currentTab holds.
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
                        Analytics.logEvent("call_flash_fragment", analyticsParams);
                        // Reports before currentTab changes, so the duration is charged to the tab
                        // being left, and sendPageTime restarts the clock for the new tab.
                        reportDuration(CallFlashFragment.this, false);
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
        // Centers the gradient over the text as if the text sat in the middle of a 180dp-wide
        // button. With a 540px border and 100px of text, the gradient runs from 220px to 320px,
        // and REPEAT tiles it outside that span.
        float left = border / 2 - textWidth / 2;
        Shader textShader = new LinearGradient(left, 0, left + textWidth, 0, from, to, Shader.TileMode.REPEAT);
        SpanUtils spanUtils = SpanUtils.with(binding.titleText);
        spanUtils.append(text);
        spanUtils.setShader(textShader);
        spanUtils.create();

        // The stroke uses the same from and to colors as the text so the border and label match,
        // and the fill is the magic_button_bg color at half alpha.
        Drawable buttonDrawable = AppUtils.createGradientStrokeDrawable(
                AppUtils.dpToPx(25), AppUtils.dpToPx(1), border, from, to, AppUtils.adjustAlpha(getResources().getColor(R.color.magic_button_bg), 0.5f));
        binding.titleText.setBackground(buttonDrawable);

        binding.titleText.setOnClickListener(this::onRetryClick);
    }

    public long startTime;
    public String currentTab;

    public static void reportDuration(CallFlashFragment that, boolean pause) {
        that.sendPageTime(pause);
    }
    /**
     * Buckets the time since startTime through AppPaths.getDurationRange and logs it under an
     * event named from currentTab, such as call_flash_fm_FirstPage, or
     * call_flash_fm_pause_FirstPage when pause is true. Resetting startTime keeps the same span
     * from being counted twice.
     */
    public final void sendPageTime(boolean pause) {
        long current = System.currentTimeMillis();
        HashMap<String, String> values = new HashMap<>();
        long durationSmall = current - startTime;
        String duration = AppPaths.getDurationRange(durationSmall);
        startTime = System.currentTimeMillis();
        values.put("time", duration);
        Analytics.logEvent("call_flash_fm_" + (pause ? "pause_" : "") + currentTab, values);
    }

    /**
     * Null updates are ignored. A non-empty list hides the empty-state views, and an empty one
     * shows the no-content text with the retry button. Tab views are rebuilt after
     * notifyDataSetChanged because the tab count can follow the new group count.
     */
    public void updateList(List groups) {
        if (groups == null) return;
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
     * Switches the empty state to loading and refreshes the repository; the new groups reach
     * updateList through the observer set in initView.
     */
    public void onRetryClick(View view) {
        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setText(R.string.loading);
        binding.iconImage.setImageResource(R.drawable.ic_loading);
        viewModel.callFlashRepository.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the visible tab's time with the pause prefix when the fragment leaves the
        // foreground.
        sendPageTime(true);
    }

    @Override
    public void onResume() {
        // Restarts the clock so time spent paused is not charged to the current tab.
        startTime = System.currentTimeMillis();
        super.onResume();
    }
}
