/*
 * Shows the wallpapers of one group in a three-column grid and lets the user toggle them into a
 * selection held by a view model that other fragments can share. initView uses the view models and
 * adapter that initData creates, so initData has to run first. The group comes from the list view
 * model and its wallpaper list feeds submitWallpapers. A tap on the DIY placeholder opens the
 * system picker (request 0), and a tap on an uncached remote item opens the preview page (request
 * 1). Any other tap toggles the item at once, and onActivityResult finishes the first two paths by
 * importing or toggling.
 */
package best.studio.beauty.live.wallpaper.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.AndroidKeyViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.common.util.AppUtils;
import app.wallpaper.repository.WallpaperRepository;
import app.wallpaper.download.MaterialDownloadHelper;
import ads.format.WallpaperImportTask;
import app.wallpaper.model.DefaultMaterial;
import app.wallpaper.model.Material;
import app.wallpaper.model.WallpaperGroup;

import best.studio.beauty.live.wallpaper.R;
import best.studio.beauty.live.wallpaper.adapters.WallPaperListSelectAdapter;
import best.studio.beauty.live.wallpaper.database.LiveWallpaperDatabase;
import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;
import best.studio.beauty.live.wallpaper.databinding.FragmentWallpaperListBinding;
import best.studio.beauty.live.wallpaper.itemdecoration.OffsetItemDecoration;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperMaterial;
import best.studio.beauty.live.wallpaper.ui.activities.WallpaperDetailSingleActivity;
import best.studio.beauty.live.wallpaper.ui.base.BaseFragment;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperListSelectViewModel;
import best.studio.beauty.live.wallpaper.viewmodel.WallPaperListViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WallPaperListSelectFragment extends BaseFragment<FragmentWallpaperListBinding> {

    /**
     * Shown only while a picked image is imported, and dismissed by either import callback.
     */
    public ProgressDialog progressDialog;

    /**
     * initData reads these arguments back and falls back to group 0 and the key "new_select_list"
     * when they are missing.
     */
    public static WallPaperListSelectFragment newInstance(int groupId, String key) {
        Bundle args = new Bundle();
        WallPaperListSelectFragment fragment = new WallPaperListSelectFragment();
        args.putInt("group_id", groupId);
        args.putString("select_key", key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keyed by the group id string in the activity's store, so fragments for the same group in one
     * activity share this instance.
     */
    public WallPaperListViewModel viewModel;
    /**
     * Keyed by the select key, so every fragment given the same key shares one selection across
     * groups.
     */
    public WallPaperListSelectViewModel selectViewModel;
    public WallpaperGroup<? extends Material> currentGroup;
    public WallPaperListSelectAdapter adapter;
    public boolean isDiyGroup = false;
    public int groupId = 0;

    @Override
    public void initView() {
        // Each new group goes to onGroupChanged, which swaps the wallpaper list being observed.
        viewModel.selectedItem.observe(this, this::onGroupChanged);
        // 观察选中状态变化，刷新列表
        selectViewModel.selectedUrlsLive.observe(this, urls -> {
            // The adapter gets the whole current URL set, so every visible item can redraw its
            // checked state.
            adapter.refreshAll(urls);
        });

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        String selectKey = "new_select_list";
        if (arguments != null) {
            groupId = arguments.getInt("group_id", 0);
            selectKey = arguments.getString("select_key", "new_select_list");
        }
        // For example, group 5 gets the key "5".
        viewModel = new AndroidKeyViewModelProvider(requireActivity()).get(
                String.valueOf(groupId), WallPaperListViewModel.class);
        selectViewModel = new AndroidKeyViewModelProvider(requireActivity()).get(
                selectKey, WallPaperListSelectViewModel.class);

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing...");
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        adapter = new WallPaperListSelectAdapter(requireContext());
        int leftPadding = binding.recyclerView.getPaddingLeft();
        binding.recyclerView.addItemDecoration(new OffsetItemDecoration(leftPadding));
        // Without an item animator, each redraw from refreshAll shows no default change animation.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((i, data) -> {
            // DIY 占位图点击
            if (data == null || data.getMaterialType() == -1) {
                AppUtils.putBoolean("diy_guide1", true);
                // Launching can throw when no app handles the picker intent; the exception is
                // swallowed and the tap then does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 0);
                    AppUtils.logEvent("wallpaper_list_diy_add");
                } catch (Exception ignored) {
                }
                return;
            }

            // 未缓存的远程资源，跳转到大图预览页
            if (data instanceof RemoteLiveWallPaperMaterial && !MaterialDownloadHelper.isCached((RemoteLiveWallPaperMaterial) data)) {
                // These values are kept so that onActivityResult can toggle this item once the
                // preview returns with RESULT_OK.
                pendingMaterial = data;
                pendingIndex = i;
                Intent intent = new Intent(requireActivity(), WallpaperDetailSingleActivity.class);
                intent.putExtra("group_id", groupId);
                // The adapter position is sent as the group index; in the DIY group the
                // placeholder is appended last, so positions still match the wallpaper indices.
                intent.putExtra("group_index", i);
                startActivityForResult(intent, 1);
                return;
            }

            // 其他资源直接切换选中状态
            selectViewModel.toggleSelection(data);
        });
    }

    /**
     * pendingMaterial lives only in memory, while pendingIndex survives recreation through
     * onSaveInstanceState and onCreate. pendingSelect defers the toggle until submitWallpapers
     * receives the list.
     */
    public Object pendingMaterial;
    private int pendingIndex = -1;
    private boolean pendingSelect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingIndex = savedInstanceState.getInt("pending_index", -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pending_index", pendingIndex);
    }

    public void submitWallpapers(List<? extends Material> datas) {
        // This is the item count of the previous list, read before the new one is submitted, and
        // it is used for the scroll check below.
        int count = adapter.getItemCount();
        List<Material> insert = new ArrayList<>(datas);

        // DIY 分组在末尾追加占位符
        if (isDiyGroup) {
            // The placeholder is added only to the adapter copy, not to datas, so indices into
            // datas still refer to real wallpapers.
            insert.add(new DefaultMaterial(-1));
        }

        adapter.listDiffer.submitList(insert);

        // 重建后从大图预览页返回，列表到达时再选中
        if (pendingSelect && pendingIndex >= 0 && pendingIndex < datas.size()) {
            // The flag is cleared first so that later list updates do not toggle the same item
            // again, which would unselect it.
            pendingSelect = false;
            selectViewModel.toggleSelection(datas.get(pendingIndex));
        }

        // DIY: 有新导入的图片时滚动到末尾
        if (isDiyGroup) {
            // For example, a previous count of 3 (two images and the placeholder) and a new size
            // of 4 scrolls to the end. A previous count of 0 or 1 is a first load, so no scroll
            // happens.
            if (count > 1 && insert.size() > count) {
                // The 100 ms delay lets the submitted list apply, and the item count is read when
                // the scroll runs.
                binding.recyclerView.postDelayed(() ->
                        binding.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1), 100);
            }
        }
    }

    public final void onGroupChanged(WallpaperGroup<? extends Material> group) {
        // A repeat of the same group does nothing, so the same list never gets two observers.
        boolean isSameItem = currentGroup != null && currentGroup.equals(group);
        if (!isSameItem) {
            if (currentGroup != null) {
                // The old list's observers are removed so that it stops feeding submitWallpapers.
                currentGroup.getWallpaperList().removeObservers(this);
            }
            currentGroup = group;
            // The group counts as DIY only when its name equals "DIY" exactly, and this also
            // switches the adapter's placeholders on or off.
            if ("DIY".equals(currentGroup.getGroupName())) {
                isDiyGroup = true;
                adapter.showPlaceholders = true;
            } else {
                isDiyGroup = false;
                adapter.showPlaceholders = false;
            }
            currentGroup.getWallpaperList().observe(this, this::submitWallpapers);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DIY 导入结果
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Dismissed again in both onSuccess and onFail.
                progressDialog.show();
                ThreadUtils.executeByIo(new WallpaperImportTask(data, requireContext()) {
                    @Override
                    public void onSuccess(Object result) {
                        progressDialog.dismiss();
                        List<LocalWallpaper> wallpapers = (List<LocalWallpaper>) result;
                        WallpaperRepository repository = viewModel.localWallpaperRepository;
                        // The insert is handed to the database write executor, and selection below
                        // does not wait for it to finish.
                        LiveWallpaperDatabase.databaseWriteExecutor.execute(() -> repository.insertWallpapers(wallpapers));
                        // 导入完成后自动选中
                        for (LocalWallpaper wp : wallpapers) {
                            selectViewModel.toggleSelection(wp);
                        }
                    }

                    @Override
                    public void onFail(Throwable tr) {
                        progressDialog.dismiss();
                        super.onFail(tr);
                        // A NullPointerException gets the first failure message, and any other
                        // error gets the second.
                        if (tr instanceof NullPointerException) {
                            ToastUtils.showShort(R.string.import_failed_tip1);
                        } else {
                            ToastUtils.showShort(R.string.import_failed_tip2);
                        }
                    }
                });
            }
            // Request 0 returns here whatever its result, so it never reaches the preview branch.
            return;
        }
        // 从大图预览页返回后，自动选中
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A cancelled preview leaves the selection unchanged. After a rebuild the item is
            // looked up by its index, as the preview page does.
            if (pendingMaterial == null && pendingIndex >= 0) {
                // After recreation only the index is known, so the item is looked up by group id
                // and index.
                pendingMaterial = viewModel.getItem(groupId, pendingIndex);
            }
            if (pendingMaterial != null) {
                selectViewModel.toggleSelection(pendingMaterial);
            } else if (pendingIndex >= 0) {
                // When the list is not loaded yet, the toggle waits for submitWallpapers.
                pendingSelect = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-DIY groups rebind every item, from 0 to the current item count, whenever the
        // fragment resumes.
        if (!isDiyGroup && adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }
}
