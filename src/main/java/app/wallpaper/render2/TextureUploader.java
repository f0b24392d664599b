/*
 * Uploads a loaded bitmap into a new GL texture and crops the renderer's texture coordinates so
 * the image fills the screen without stretching. StaticWallpaperRenderer queues it from the image
 * load callback and its drawFrame runs it, so the GL calls have a current context. The previous
 * texture is deleted first, and renderer.textureId receives the new name only after the upload.
 */
package app.wallpaper.render2;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.common.util.ScreenUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class TextureUploader implements Runnable {
    
    public final Bitmap bitmap;

    public final StaticWallpaperRenderer renderer;

    public TextureUploader(StaticWallpaperRenderer renderer, Bitmap bitmap) {
        this.renderer = renderer;
        this.bitmap = bitmap;
    }
    
    @Override
    public void run() {
        final Bitmap bitmap = this.bitmap;
        // A missing or recycled bitmap leaves the old texture and coordinates untouched.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        final StaticWallpaperRenderer renderer = this.renderer;
        // After this block textureId is -1, so a new texture name is generated below.
        if (renderer.textureId != -1) {
            final int[] texture = new int[] {
                    renderer.textureId
            };
            GLES20.glDeleteTextures(1, texture, 0);
            renderer.textureId = -1;
        }
        // Drops up to two pending GL error flags.
        GLES20.glGetError();
        GLES20.glGetError();
        int currentTexture = renderer.textureId;
        try {
            int[] newTexture = new int[1];
            if (bitmap != null && !bitmap.isRecycled()) {
                if (currentTexture == -1) {
                    GLES20.glGenTextures(1, newTexture, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, newTexture[0]);
                    // Linear filtering without mipmaps and edge clamping let OpenGL ES 2.0 sample
                    // a texture whose sides are not powers of two, as most photos are.
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
                    if (!bitmap.isRecycled()) {
                        // If this upload throws, currentTexture stays -1 and drawFrame keeps
                        // skipping the draw.
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                        currentTexture = newTexture[0];
                    } else {
                        currentTexture = 0;
                    }
                } else {
                    if (!bitmap.isRecycled()) {
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentTexture);
                        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
                        newTexture[0] = currentTexture;
                        currentTexture = newTexture[0];
                    } else {
                        currentTexture = 0;
                    }
                }
            } else {
                currentTexture = 0;
            }
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        // Set even when the upload failed: -1 after an exception, 0 if the bitmap was recycled
        // meanwhile.
        renderer.textureId = currentTexture;
        if (bitmap != null && !bitmap.isRecycled()) {
            // Crop the texture coordinates so the image fills the screen without stretching
            float bitmapRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            float screenRatio = (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
            float[] coords;
            // Wider than the screen: keep the full height and trim equal strips left and right; a
            // 2000x1000 bitmap (ratio 2.0) on a 1080x1920 screen (0.5625) gives inset (1 - 0.5625
            // / 2) / 2 ≈ 0.359, showing u from 0.359 to 0.641.
            if (bitmapRatio > screenRatio) {
                float inset = (1.0F - screenRatio * 1.0F / (bitmapRatio * 1.0F)) / 2.0F;
                coords = new float[8];
                // Corner order and the flipped v match VERTEX_COORDS and TEXTURE_COORDS.
                coords[0] = inset;
                coords[1] = 1.0F;
                float opposite = coords[2] = 1.0F - inset;
                coords[3] = 1.0F;
                coords[4] = inset;
                coords[5] = 0.0F;
                coords[6] = opposite;
                coords[7] = 0.0F;
            } else {
                // Same ratio or taller: keep the full width and trim top and bottom by (1 -
                // bitmapRatio / screenRatio) / 2; a ratio of 0.5 on a 0.5625 screen gives about
                // 0.056, and equal ratios give 0.
                float inset = (1.0F - 1.0F / screenRatio / (1.0F / bitmapRatio)) / 2.0F;
                coords = new float[8];
                coords[0] = 0.0F;
                float opposite = coords[1] = 1.0F - inset;
                coords[2] = 1.0F;
                coords[3] = opposite;
                coords[4] = 0.0F;
                coords[5] = inset;
                coords[6] = 1.0F;
                coords[7] = inset;
            }
            FloatBuffer textureBuffer = renderer.textureBuffer;
            // Null only before the setup task has run, and the renderer queues that task ahead of
            // any upload.
            if (textureBuffer != null) {
                ((Buffer) textureBuffer).clear();
                ((Buffer) renderer.textureBuffer).position(0);
                ((Buffer) renderer.textureBuffer.put(coords)).position(0);
            }
        }
        GLES20.glGetError();
    }
}
