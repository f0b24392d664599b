/*
 * Lists saved slideshow playlists and lets the user preview, edit, delete, share or apply each one
 * as the live wallpaper, and walks new users through two one-off highlight guides. initData builds
 * the view model, adapter and click handlers, and initView then subscribes to the playlist list,
 * the stored primary wallpaper entry and the adapter's focused row. The guides run in order: the
 * first points at the add icon. The second points at a list row and waits until an anchor row
 * exists and the first guide is dismissed or was already seen. Each guide is skipped when its
 * stored boolean flag is set.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.AppUtils;
import app.highlight.HighlightDelegate;
import app.wallpaper.repository.PlaylistRepository;
import app.highlight.HighlightBuilder;
import app.highlight.listener.HighlightDismissListener;
import app.wallpaper.model.WallpaperConfig;
import app.ui.fragment.slideshow.SlideShowGuideListener;
import ui.shadow.config.Padding;
import ui.shadow.config.ShadowConfig;
import ui.shadow.paint.DefaultShadow;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.SlideShowAdapter;
import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.models.Playlist;
import best.studio.beauty.live.wallpaper.databinding.FragmentMainSlideshowBinding;
import best.studio.beauty.live.wallpaper.ui.activities.ApplyResultActivity;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowPreviewActivity;
import best.studio.beauty.live.wallpaper.ui.activities.SlideShowSelectActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.ui.dialog.DeleteConfirmDialog$Builder;
import best.studio.beauty.live.wallpaper.viewmodel.SlideShowListViewModel;

import java.util.List;

public class SlideShowFragment extends BaseFragment<FragmentMainSlideshowBinding>{
    public SlideShowListViewModel viewModel;
    public SlideShowAdapter adapter;
    /**
     * Built on the first delete tap and reused; its listener acts on whatever selectedPlaylist
     * holds when the user confirms.
     */
    public DeleteConfirmDialog$Builder deleteDialog;
    private Handler handler = new Handler();

    /**
     * Guide state: guide1Checked makes the first-guide check run once per fragment instance,
     * guideReady turns true once the first guide is dismissed or was already seen, and guide2Shown
     * blocks a repeat attempt at the second guide.
     */
    public boolean guide1Checked;
    public boolean guideReady;
    public boolean guide2Shown;

    /**
     * Playlist whose delete button was tapped last; deletePlaylist reads it because the dialog
     * listener takes no arguments.
     */
    public Playlist selectedPlaylist;
    /**
     * Row view most recently reported by the adapter; the second guide highlights it and cannot
     * start while it is null.
     */
    public View anchorView;

    public static SlideShowFragment newInstance() {

        Bundle args = new Bundle();

        SlideShowFragment fragment = new SlideShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Uses viewModel and adapter, which are created in initData, so initData must run before
        // this.
        viewModel.playlists.observe(this, this::updateList);
        viewModel.settingsRepository.primaryEntry.observe(this, this::updateCover);
        // When a row is reported, the second guide is tried unless the first guide is on screen
        // right now. showFirstGuide returns false on every call after its first, so later reports
        // always reach showSecondGuide, whose own checks decide.
        adapter.focusedViewLive.observe(this, view -> {
            anchorView = view;
            if (!showFirstGuide() || guideReady) {
                showSecondGuide();
            }
        });

    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SlideShowListViewModel.class);
        binding.titleView.setText(R.string.slider_show);
        binding.rightIcon.setOnClickListener(view -> {
            Intent intent = new Intent(getHostContext(), SlideShowSelectActivity.class);
            startActivity(intent);
            AppUtils.logEvent("slideshow_add");
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // 5dp on both the top and the bottom of every item gives 10dp between neighbouring rows
        // and 5dp at each end of the list.
        int spacing = AppUtils.dpToPx(5);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
                    parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = outRect.top = spacing;
            }
        });
        adapter = new SlideShowAdapter(requireContext());
        // No item animator, so the whole-range change notifications from updateCover and onResume
        // rebind rows without running change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item) -> {
            Intent intent = new Intent(getHostContext(), SlideShowPreviewActivity.class);
            intent.putExtra("select_key", item.getPlaylistId());
            startActivity(intent);
            AppUtils.logEvent("slideshow_preview");
        });
        adapter.setOnItemViewClickListener(this::onItemAction);

        // Usually runs before any row has been reported, so showSecondGuide returns false here for
        // lack of an anchor, and the focused-row observer retries it later.
        if (!showFirstGuide()) {
            showSecondGuide();
        }
    }

    /**
     * The list goes to the adapter's differ. If it grew, for example from 3 to 4 playlists, the
     * view scrolls to the top 100ms later so the new contents are in place first; a shrink or an
     * equal size leaves the scroll position alone. The empty-state group shows only for an empty
     * list.
     */
    public void updateList(List list) {
        int omsize = adapter.getItemCount();
        adapter.listDiffer.submitList(list);
        if (list.size() > omsize) {
            binding.recyclerView.postDelayed(() -> binding.recyclerView.smoothScrollToPosition(0),100);
        }
        binding.contentGroup.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the new primary entry on the adapter and rebinds every row so they draw against it.
     */
    public void updateCover(WallpaperConfig config) {
        adapter.wallpaperConfig = config;
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
    }
    /**
     * Dispatches on the id of the tapped child view. Delete asks for confirmation, edit reopens
     * the selection screen with this playlist's id, share shares the app, and setting applies the
     * playlist.
     */
    public void onItemAction(View view, int position, Playlist item) {
        int id = view.getId();
        if (id == R.id.btn_delete) {
            selectedPlaylist = item;
            if (deleteDialog == null) {
                deleteDialog = new DeleteConfirmDialog$Builder(requireActivity());
                deleteDialog.listener = this::deletePlaylist;
            }
            deleteDialog.show();
            AppUtils.logEvent("slideshow_delete_dialog_show");
        } else if (id == R.id.edit) {
            Intent intent = new Intent(getHostContext(), SlideShowSelectActivity.class);
            intent.putExtra("select_key", item.getPlaylistId());
            startActivity(intent);
            AppUtils.logEvent("slideshow_edit");
        } else if (id == R.id.share) {
            AppUtils.logEvent("slideshow_share");
            AppUtils.shareApp(requireContext());
        } else if (id == R.id.setting) {
            AppUtils.logEvent("slideshow_setting");
            // Writes the playlist into the shared config instance, using its id as the playlist
            // name and its first cover URL as the path, and saves it as the primary entry. It then
            // opens the system live wallpaper picker if this app's wallpaper is not active, and
            // otherwise goes straight to the result screen.
            WallpaperConfig config = WallpaperConfig.getInstance();
            config.wallpaperType = WallpaperConfig.TYPE_PLAYLIST_WALLPAPER;
            config.playlistName = item.getPlaylistId();
            config.wallpaperPath = item.getCover_urls().get(0);
            viewModel.settingsRepository.setPrimaryEntry(config);
            if (!AppUtils.isLiveWallpaperActive()) {
                AppUtils.startLiveWallpaperPicker(requireActivity());
            } else {
                startActivity(new Intent(requireActivity(), ApplyResultActivity.class));
            }
        }
    }

    public void deletePlaylist() {
        AppUtils.logEvent("slideshow_delete_dialog_confirm");
        // The selection and the repository are copied to locals, so the background task deletes
        // the playlist chosen when the dialog was confirmed. The delete runs on the database write
        // executor, off the main thread.
        Playlist playlist = selectedPlaylist;
        PlaylistRepository repository = viewModel.playlistRepository;
        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> repository.deletePlaylist(playlist));
        AppUtils.logEvent("slideshow_delete");
    }

    /**
     * Runs its check only on its first call, and every later call returns false. When the stored
     * flag is unset, it highlights the add icon and returns true, leaving guideReady false until
     * the overlay is dismissed. Dismissing saves the flag, sets guideReady and tries the second
     * guide. When the flag is already set, guideReady becomes true at once.
     */
    public final boolean showFirstGuide() {
        if (!guide1Checked) {
            guide1Checked = true;
            guideReady = false;

            if (!AppUtils.getBoolean("slideshow_guide1")) {
                DefaultShadow defaultShadow = new DefaultShadow();
                defaultShadow.color = AppUtils.getGuideShadowColor();
                HighlightBuilder builder = HighlightBuilder.create(binding.rootView);
                builder.delegate.setOnLighterListener(new HighlightDismissListener() {
                    @Override
                    public void onDismiss() {
                        AppUtils.putBoolean("slideshow_guide1", true);
                        guideReady = true;
                        showSecondGuide();
                    }

                    @Override
                    public void onShow(int index) {
                    }
                });
                builder.setBackgroundColor(0xB3000000);
                ShadowConfig[] targets = new ShadowConfig[1];
                ShadowConfig target = new ShadowConfig(null);
                target.highlightedView = binding.rightIcon;
                target.tipLayoutId = R.layout.layout_slideshow_create_guide;
                target.tipDirection = HighlightDelegate.DIRECTION_BOTTOM;
                target.shadow = defaultShadow;
                target.shapeXOffset = 10.0F;
                target.shapeYOffset = 10.0F;
                target.tipMargin = new Padding(0, 0, 0, AppUtils.dpToPx(-10));
                targets[0] = target;
                builder.addTargets(targets);
                builder.delegate.show();
                return true;
            } else {
                guideReady = true;
            }
        }
        return false;
    }

    public final boolean showSecondGuide() {
        // Refuses while there is no anchor row, after one attempt has already gone ahead, or while
        // the first guide was started and not yet dismissed.
        if (anchorView == null
                || guide2Shown
                || (guide1Checked && !guideReady)) {
            return false;
        }
        // Marked as shown before the stored flag is checked, so once the checks pass the guide is
        // attempted only once per fragment, even if its flag is already set.
        guide2Shown = true;
        guideReady = false;


        if (!AppUtils.getBoolean("slideshow_guide2")) {
            DefaultShadow defaultShadow = new DefaultShadow();
            defaultShadow.color = AppUtils.getGuideShadowColor();
            // Posted to the anchor's message queue so the highlight is built after the row has
            // been laid out.
            anchorView.post(() -> showOverlayGuide(defaultShadow));
            return true;
        }
        return false;
    }

    public void showOverlayGuide(DefaultShadow defaultShadow) {
        HighlightBuilder builder = HighlightBuilder.create(binding.rootView);
        // Highlights the current anchorView row with the apply-guide layout, using the same
        // background, offsets and tip margin as the first guide.
        builder.delegate.setOnLighterListener(new SlideShowGuideListener(this));
        builder.setBackgroundColor(0xB3000000);
        ShadowConfig[] targets = new ShadowConfig[1];
        ShadowConfig target = new ShadowConfig(null);
        target.highlightedView = anchorView;
        target.tipLayoutId = R.layout.layout_slideshow_apply_guide;
        target.tipDirection = HighlightDelegate.DIRECTION_BOTTOM;
        target.shadow = defaultShadow;
        target.shapeXOffset = 10.0F;
        target.shapeYOffset = 10.0F;
        target.tipMargin = new Padding(0, 0, 0, AppUtils.dpToPx(-10));
        targets[0] = target;
        builder.addTargets(targets);
        builder.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only once initData has run.
        if (adapter != null) {
            // Rebinds every row on each return to the screen, then retries the guides, which only
            // matters if earlier attempts were blocked.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        }
        if (!showFirstGuide()) {
            showSecondGuide();
        }
    }
}
