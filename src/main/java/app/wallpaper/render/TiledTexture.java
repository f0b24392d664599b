/*
 * Uploads a bitmap as one or more GL textures, cut into a grid of tiles no larger than the
 * device's maximum texture size, and draws that grid as a quad spanning x in ±image aspect ratio
 * and y in ±1. The constructor measures the grid from the base bitmap and uploads it. uploadTiles
 * cuts further bitmaps into the same grid so that layer textures line up tile for tile. drawTiles
 * rewrites one shared vertex buffer per tile and issues a draw for each. The shader program, its
 * locations and the tile size are static fields that WallpaperRenderer fills in onSurfaceCreated,
 * which must run before any instance is built or drawn.
 */
package app.wallpaper.render;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import app.common.util.AppUtils;

import java.nio.FloatBuffer;

public class TiledTexture {

    /**
     * Set only when the constructor receives a non-null bitmap; drawTiles does nothing while it is
     * false.
     */
    public boolean ready = false;
    public int imageHeight = 0;
    public int imageWidth = 0;

    /**
     * Edge length in pixels of a full tile, copied from maxTextureSize at construction.
     */
    public int tileSide;
    /**
     * Pixels left over in the image height after whole tiles; e.g. height 3000 with tileSide 2048
     * gives 952, and the top tile row gets that short strip.
     */
    public int remainder;
    /**
     * The grid stays 1 by 1 when the constructor got a null bitmap.
     */
    public int columns = 1;

    public int rows = 1;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * Texture ids for overlay layers, filled by the renderer through uploadTiles; a null array
     * means the layer was not loaded, and both release and the renderer skip it.
     */
    public int[] layerTextures1;
    public int[] layerTextures2;
    public int[] layerTextures3;
    /**
     * Base image texture ids in row-major order at index columns * row + column, with row 0 cut
     * from the bottom of the image.
     */
    public int[] tileTextures;

    /**
     * Texture coordinates (u, v) for the six vertices of two triangles covering one tile, in the
     * same vertex order that drawTiles writes positions.
     */
    public static final float[] quadCoords = new float[12];

    /**
     * Shared by all instances; assigned by the renderer in onSurfaceCreated.
     */
    public static int program;

    public static int positionLocation;
    public static int texCoordLocation;
    public static int mvpLocation;

    public static int textureLocation;

    /**
     * GL_MAX_TEXTURE_SIZE as read in onSurfaceCreated; it must be non-zero before construction,
     * since it becomes tileSide and is used as a modulo divisor.
     */
    public static int maxTextureSize;
    public float imageAspectRatio;
    /**
     * Only x and y entries are ever written, so every vertex lies in the z = 0 plane.
     */
    public final float[] vertexData; // x y z一组 6个顶点 = 18 float

    static {
        float[] coords = {
                0.0f,0.0f,   0.0f,1.0f,
                1.0f,1.0f,   0.0f,0.0f,
                1.0f,1.0f,   1.0f,0.0f
        };
        System.arraycopy(coords, 0, quadCoords, 0, 12);
    }

    /**
     * Takes ownership of the bitmap and recycles it once uploaded. A null bitmap leaves ready
     * false, no buffers, and a 1 by 1 grid with no texture ids.
     */
    public TiledTexture(Bitmap bitmap){
        this.vertexData = new float[18];
        this.tileSide = TiledTexture.maxTextureSize;
        if (bitmap == null) {
            return;
        }
        this.ready = true;
        this.vertexBuffer = AppUtils.createFloatBuffer(this.vertexData.length);
        float[] coords = TiledTexture.quadCoords;
        FloatBuffer texCoordBuffer = AppUtils.createFloatBuffer(coords.length);
        texCoordBuffer.put(coords);
        texCoordBuffer.position(0);
        this.texCoordBuffer = texCoordBuffer;
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        this.imageAspectRatio = (float) this.imageWidth / this.imageHeight;
        this.remainder = this.imageHeight % this.tileSide;
        // Example: width 3000 with tileSide 2048 gives 3000 / 2049 + 1 = 2 columns; width 2048
        // gives 0 + 1 = 1.
        this.columns = (this.imageWidth / (this.tileSide + 1)) + 1;
        this.rows = (this.imageHeight / (this.tileSide + 1)) + 1;
        this.tileTextures = new int[this.columns * this.rows];
        // An image that fits in one texture is uploaded directly, without copying a tile.
        if (this.columns == 1 && this.rows == 1) {
            this.tileTextures[0] = AppUtils.uploadTexture(bitmap);
        } else {
            // 按纹理最大尺寸切成瓦片
            Rect rect = new Rect();
            for (int row = 0; row < this.rows; row++) {
                for (int column = 0; column < this.columns; column++) {
                    // Row 0 is cut from the bottom of the bitmap, because bitmap y grows downward
                    // while drawTiles places row 0 at y = -1; the right edge is clamped, so the
                    // last column can be narrower.
                    rect.set(this.tileSide * column, (this.rows - row - 1) * this.tileSide, Math.min((column + 1) * this.tileSide, this.imageWidth), (this.rows - row) * this.tileSide);
                    // Each rect is shifted up by tileSide - remainder so that full tiles sit at
                    // the bottom and the short strip sits at the top. Example: for height 3000 and
                    // tileSide 2048, row 0 spans 952 to 3000, and row 1 spans 0 to 952 after its
                    // top is clamped from -1096.
                    if (this.remainder > 0) {
                        rect.offset(0, (-this.tileSide) + this.remainder);
                        rect.top = Math.max(rect.top, 0);
                    }
                    Bitmap tileBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
                    this.tileTextures[(this.columns * row) + column] = AppUtils.uploadTexture(tileBitmap);
                    tileBitmap.recycle();
                }
            }
        }
        bitmap.recycle();
    }

    /**
     * Deletes every texture id held, for the base and all layers; it must run on the GL thread
     * that owns them. GL ignores zero ids in these arrays.
     */
    public void release() {
        int[] tileIds = this.tileTextures;
        if (tileIds != null) {
            GLES20.glDeleteTextures(tileIds.length, tileIds, 0);
        }

        int[] layer1Ids = this.layerTextures1;
        if (layer1Ids != null) {
            GLES20.glDeleteTextures(layer1Ids.length, layer1Ids, 0);
        }

        int[] layer2Ids = this.layerTextures2;
        if (layer2Ids != null) {
            GLES20.glDeleteTextures(layer2Ids.length, layer2Ids, 0);
        }

        int[] layer3Ids = this.layerTextures3;
        if (layer3Ids != null) {
            GLES20.glDeleteTextures(layer3Ids.length, layer3Ids, 0);
        }
    }

    /**
     * textures must hold columns * rows ids in the same row-major order as tileTextures; the base
     * and every layer use the same grid geometry.
     */
    public final void drawTiles(int[] textures, float[] mvpMatrix) {

        if (!this.ready) {
            return;
        }
        GLES20.glUseProgram(TiledTexture.program);
        GLES20.glUniformMatrix4fv(TiledTexture.mvpLocation, 1, false, mvpMatrix, 0);
        GLES20.glEnableVertexAttribArray(TiledTexture.positionLocation);
        // Stride 12 is three floats. The pointer is set once at position 0, and because the buffer
        // is client memory, rewriting it for each tile before glDrawArrays changes what that draw
        // reads.
        GLES20.glVertexAttribPointer(TiledTexture.positionLocation, 3, GLES20.GL_FLOAT, false, 12, this.vertexBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(TiledTexture.textureLocation, 0);

        int texSize = this.tileSide;
        GLES20.glVertexAttribPointer(TiledTexture.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(TiledTexture.texCoordLocation);
        for (int row = 0; row < this.rows; row++) {
            for (int column = 0; column < this.columns; column++) {
                float[] vertices = this.vertexData;
                float aspect = this.imageAspectRatio;
                // Tile x edges map image columns onto [-aspect, aspect] and are negated, so column
                // 0 starts at +aspect. Example: width 3000, tileSide 2048 and aspect 1.5 put
                // column 0 from 1.5 to -0.55 and column 1 from -0.55 to -1.5 after the min clamp.
                float fMin = Math.min(column * 2.0F * texSize / this.imageWidth - 1.0f, 1.0F) * (-aspect);
                vertices[9] = fMin;
                vertices[3] = fMin;
                vertices[0] = fMin;
                // Y edges map rows onto [-1, 1] from the bottom; with height 3000, row 0 spans -1
                // to 0.365 and row 1 spans 0.365 to 1, matching the 952-pixel top strip.
                float fMin2 = Math.min((row + 1) * 2.0F * texSize / this.imageHeight - 1.0f, 1.0F);
                vertices[16] = fMin2;
                vertices[10] = fMin2;
                vertices[1] = fMin2;
                float fMin3 = (-this.imageAspectRatio) * Math.min((column + 1) * 2.0F * texSize / this.imageWidth - 1.0f, 1.0F);
                vertices[15] = fMin3;
                vertices[12] = fMin3;
                vertices[6] = fMin3;
                float fMin4 = Math.min(row * 2.0F * texSize / this.imageHeight - 1.0f, 1.0F);
                vertices[13] = fMin4;
                vertices[7] = fMin4;
                vertices[4] = fMin4;
                // put advances the position to 18; resetting it to 0 keeps the next put and the
                // attribute pointer at the start.
                this.vertexBuffer.put(this.vertexData);
                this.vertexBuffer.position(0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[(row * this.columns) + column]);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.vertexData.length / 3);
            }
        }
        GLES20.glDisableVertexAttribArray(TiledTexture.positionLocation);
        GLES20.glDisableVertexAttribArray(TiledTexture.texCoordLocation);
    }

    /**
     * Cuts another bitmap into the grid measured from the base image, using the base dimensions,
     * so this bitmap must be at least that large or Bitmap.createBitmap throws. textures must have
     * columns * rows entries. The bitmap is recycled at the end only when no exception occurs.
     */
    public final void uploadTiles(int[] textures, @NonNull Bitmap mTexture) {
        if (this.columns == 1 && this.rows == 1) {
            textures[0] = AppUtils.uploadTexture(mTexture);
        } else {
            Rect rect = new Rect();
            for (int row = 0; row < this.rows; row++) {
                for (int column = 0; column < this.columns; column++) {
                    rect.set(this.tileSide * column, (this.rows - row - 1) * this.tileSide, Math.min((column + 1) * this.tileSide, this.imageWidth), (this.rows - row) * this.tileSide);
                    if (this.remainder > 0) {
                        rect.offset(0, (-this.tileSide) + this.remainder);
                        rect.top = Math.max(rect.top, 0);
                    }
                    Bitmap tileBitmap = Bitmap.createBitmap(mTexture, rect.left, rect.top, rect.width(), rect.height());
                    textures[(this.columns * row) + column] = AppUtils.uploadTexture(tileBitmap);
                    tileBitmap.recycle();
                }
            }
        }

        mTexture.recycle();
    }
}
