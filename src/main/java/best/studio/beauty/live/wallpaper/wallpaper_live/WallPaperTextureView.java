/*
 * Displays a live wallpaper on a GL texture view, drawing through a WallpaperRenderer only when a
 * render is requested. The constructor sets up a GLES 2 context with 8-bit RGBA and no depth or
 * stencil buffer. It then seeds the renderer's depth range, delay and timed scrolling from the
 * shared WallpaperConfig. Later calls forward offsets, path changes, pause/resume and release to
 * that same renderer.
 */
package best.studio.beauty.live.wallpaper.wallpaper_live;

import android.content.Context;
import android.util.AttributeSet;

import app.wallpaper.SurfaceCallback;
import app.wallpaper.WallpaperViewUtils;
import best.studio.beauty.live.wallpaper.render.WallpaperRenderer;
import app.wallpaper.model.WallpaperConfig;

public class WallPaperTextureView extends GLTextureView implements WallpaperRenderer.Callback, SurfaceCallback {
	public final Context context;
	public final WallpaperRenderer renderer;
	public String wallpaperPath;

	public WallPaperTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		renderer = new WallpaperRenderer(this.context, this);
		setEGLContextClientVersion(2);   // 设置gl版本
		setEGLConfigChooser(8, 8, 8, 8, 0, 0); // 设置RGB_8888模式
		setRenderer(renderer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);

		// 视差深度
		WallpaperConfig cfg = WallpaperConfig.getInstance();
		renderer.setBiasRange(cfg.range.getValue());
		// speed value
		renderer.delay = 21 - cfg.delay.getValue();
		// 是否定时滚动
		renderer.setTimedScroll(cfg.scrollEnabled.getValue());
	}

	public WallPaperTextureView(Context context) {
		this(context, null);
	}

	@Override
	public void requestRender() {
		super.requestRender();
	}

	@Override
	public GLTextureView getTextureView() {
		return this;
	}

	@Override
	public void setSound(boolean enabled, float volume) {
		WallpaperViewUtils.setSound(this, enabled, volume);
	}

	@Override
	public void setOffset(float xOffset, float yOffset) {
		renderer.setOffset(xOffset, yOffset);
	}

	@Override
	public void reloadWallpaper() {
		// Uses the path last given to setLocalWallpaperPath, which is null if it was never called.
		renderer.loadWallpaper(wallpaperPath, false);
	}

	@Override
	public void onPause() {
		// Posted to the view's UI thread queue, where the view's own pause runs before the
		// renderer's.
		post(() -> {
			super.onPause();
			renderer.onPause();
		});
	}

	@Override
	public void onResume() {
		post(() -> {
			super.onResume();
			renderer.onResume();
		});
	}

	@Override
	public void release() {
		renderer.release();
	}

	// 视差深度
	public void setBiasRange(int range) {
		renderer.setBiasRange(range);
	}

	// speed value
	public void setDelay(int delay) {
		// Uses the same inversion as the constructor, so setting 5 gives a delay of 16.
		renderer.delay = 21 - delay;
	}

	// 设置壁纸图片路径
	@Override
	public void setLocalWallpaperPath(String path) {
		wallpaperPath = path;
		// The path is kept both here and in the renderer, which holds its own copy of the field.
		renderer.wallpaperPath = wallpaperPath;
	}

	// 是否定时滚动
	public void setScrollMode(boolean enabled) {
		renderer.scrollMode = enabled;
		// Re-applies the current bias range after the mode changes, so setBiasRange works under
		// the new scroll mode.
		renderer.setBiasRange(renderer.biasRange);
	}
}
