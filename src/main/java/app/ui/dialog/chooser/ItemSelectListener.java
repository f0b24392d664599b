package app.ui.dialog.chooser;

public interface ItemSelectListener {

    public void onItemSelected(int index);
    /**
     * old is the previous index. WallpaperConfigDialog picks its sub-dialog from it.
     */
    public void onItemChanged(int index, int old);
}
