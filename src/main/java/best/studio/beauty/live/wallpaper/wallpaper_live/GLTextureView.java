/*
 * Connects a TextureView's SurfaceTexture callbacks to a GL thread that owns all EGL state and
 * calls the renderer. Callers on other threads only set flags under the thread object's lock and
 * notify it. On each pass the thread's loop either runs one queued event or draws one frame, and
 * it waits when there is nothing to do. setRenderer must run before the SurfaceTexture becomes
 * available, because those callbacks go straight to glThread. Detaching from the window stops the
 * thread, and attaching again starts a new one with the same renderer, render mode and paused
 * state.
 */
package best.studio.beauty.live.wallpaper.wallpaper_live;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import java.util.ArrayList;

/**
 * A TextureView that runs a GLSurfaceView.Renderer on its own GL thread, as GLSurfaceView does for
 * a SurfaceView. The thread waits until the view's SurfaceTexture is available, so nothing is drawn
 * before the view is laid out in a hardware-accelerated window.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final String TAG = "GLTextureView";

    // Same values as GLSurfaceView's render modes.
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public int eglContextClientVersion = 2;
    /**
     * Ordered red, green, blue, alpha, depth, stencil: RGBA 8888 with a 16-bit depth buffer and no
     * stencil.
     */
    public int[] configSpec = {8, 8, 8, 8, 16, 0};
    public int renderMode = RENDERMODE_CONTINUOUSLY;
    /**
     * Kept so that onAttachedToWindow can start a fresh thread for it.
     */
    public GLSurfaceView.Renderer renderer;
    public GLThread glThread;
    /**
     * Stays false on the first attach, so the thread started by setRenderer is kept rather than
     * replaced.
     */
    public boolean detached;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                    int depthSize, int stencilSize) {
        configSpec = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }

    /**
     * Starts the GL thread. Version and config must be set before this, as with GLSurfaceView.
     */
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // Version and config are read here. Later calls to setEGLContextClientVersion or
        // setEGLConfigChooser only affect a thread made on re-attach.
        glThread = new GLThread(renderer, eglContextClientVersion, configSpec);
        glThread.setRenderMode(renderMode);
        glThread.start();
    }

    public void setRenderMode(int renderMode) {
        // Stored on the view too, so a thread created on re-attach gets the same mode.
        this.renderMode = renderMode;
        if (glThread != null) {
            glThread.setRenderMode(renderMode);
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void requestRender() {
        glThread.requestRender();
    }

    public void queueEvent(Runnable event) {
        glThread.queueEvent(event);
    }

    public void onPause() {
        glThread.onPause();
    }

    public void onResume() {
        glThread.onResume();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Like GLSurfaceView: a view that was detached gets a new GL thread for the same renderer.
        if (detached && renderer != null) {
            // Carries the pause over, so a view paused before detaching stays paused after
            // re-attaching.
            boolean paused = glThread != null && glThread.paused;
            glThread = new GLThread(renderer, eglContextClientVersion, configSpec);
            glThread.setRenderMode(renderMode);
            glThread.paused = paused;
            glThread.start();
        }
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (glThread != null) {
            // Blocks until the old thread has released EGL in its finally block, unless that
            // thread has already ended.
            glThread.requestExitAndWait();
        }
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The surface is set before the size. Both calls request a frame, so the first frame is
        // drawn as soon as the width and height are positive.
        glThread.surfaceCreated(surface);
        glThread.onWindowResize(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        glThread.onWindowResize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        glThread.surfaceDestroyed();
        // Returning true lets TextureView release the SurfaceTexture. The wait inside
        // surfaceDestroyed means EGL has already let go of it by then.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * The GL thread: owns the EGL display, context and window surface (EGL14) and calls the
     * renderer. The window is any object EGL14 accepts: a SurfaceTexture, a Surface or a
     * SurfaceHolder, so the wallpaper service drives its engine's surface with the same thread.
     * The GL10 and EGLConfig arguments handed to the renderer are null; the renderers use GLES20.
     */
    public static class GLThread extends Thread {
        public final GLSurfaceView.Renderer renderer;
        public final int clientVersion;
        public final int[] configSpec;

        // The fields below are guarded by this thread object's lock.
        public int renderMode = RENDERMODE_CONTINUOUSLY;
        public Object window;
        // The window that the current EGL surface was made for.
        public Object eglWindow;
        /**
         * Zero until onWindowResize runs; the loop draws nothing while either value is zero.
         */
        public int width;
        public int height;
        /**
         * Both start true, so the first frame calls onSurfaceChanged and is drawn even in
         * RENDERMODE_WHEN_DIRTY.
         */
        public boolean sizeChanged = true;
        public boolean renderRequested = true;
        public boolean paused;
        public boolean exitRequested;
        /**
         * Set in run's finally block; the waits in surfaceDestroyed and requestExitAndWait end
         * when they see it.
         */
        public boolean exited;
        public final ArrayList<Runnable> eventQueue = new ArrayList<>();

        /**
         * Only this thread reads or changes these EGL handles.
         */
        public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
        public EGLConfig eglConfig;
        public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
        public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

        public GLThread(GLSurfaceView.Renderer renderer, int clientVersion, int[] configSpec) {
            this.renderer = renderer;
            this.clientVersion = clientVersion;
            this.configSpec = configSpec;
            setName("GLThread " + getId());
            // A GL thread never keeps the process alive.
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                guardedRun();
            } catch (InterruptedException e) {
                // fall through and exit
            } catch (RuntimeException e) {
                // A failed EGL call or renderer step ends this thread; the view or engine stays.
                Log.w(TAG, "GL thread ended", e);
            } finally {
                // Runs even after an exception, so the display, context and surface are always
                // released before waiters are woken.
                releaseEgl();
                synchronized (this) {
                    exited = true;
                    // Cleared so that a surfaceDestroyed call waiting on a surface that is already
                    // gone can return.
                    eglWindow = null;
                    notifyAll();
                }
            }
        }

        /**
         * Each pass takes one unit of work while holding the lock: first the exit check, then one
         * queued event, then dropping a stale surface, then a frame; otherwise it waits. The
         * window and size are copied into locals, so the EGL and renderer calls run without the
         * lock and callers can change the state in the meantime.
         */
        public void guardedRun() throws InterruptedException {
            while (true) {
                Runnable event = null;
                Object drawWindow = null;
                int drawWidth = 0;
                int drawHeight = 0;
                boolean resized = false;
                synchronized (this) {
                    while (true) {
                        if (exitRequested) {
                            return;
                        }
                        if (!eventQueue.isEmpty()) {
                            // Only one event is taken per pass, so an exit request is still
                            // checked between events.
                            event = eventQueue.remove(0);
                            break;
                        }
                        // The window went away or was replaced: drop the EGL surface made for it.
                        if (eglWindow != null && eglWindow != window) {
                            // Runs under the lock on this thread; destroySurface clears eglWindow,
                            // and notifyAll wakes a waiting surfaceDestroyed.
                            destroySurface();
                            notifyAll();
                        }
                        // Example: in RENDERMODE_WHEN_DIRTY with no pending request, the thread
                        // waits; requestRender sets the flag, exactly one frame is drawn, and the
                        // flag is cleared. In RENDERMODE_CONTINUOUSLY the thread loops without
                        // waiting.
                        if (!paused && window != null && width > 0 && height > 0
                                && (renderRequested || renderMode == RENDERMODE_CONTINUOUSLY)) {
                            renderRequested = false;
                            drawWindow = window;
                            // Marked before the EGL surface exists, so surfaceDestroyed waits for it.
                            eglWindow = window;
                            drawWidth = width;
                            drawHeight = height;
                            resized = sizeChanged;
                            sizeChanged = false;
                            break;
                        }
                        wait();
                    }
                }

                if (event != null) {
                    // Runs on this thread outside the lock, so the event may itself call
                    // queueEvent or other synchronized methods.
                    event.run();
                    continue;
                }

                boolean contextCreated = false;
                if (eglContext == EGL14.EGL_NO_CONTEXT) {
                    // Returning ends the thread, and run's finally block releases whatever was
                    // created.
                    if (!createContext()) {
                        return;
                    }
                    contextCreated = true;
                    // A new context means the renderer must get both onSurfaceCreated and
                    // onSurfaceChanged.
                    resized = true;
                }
                // The surface is created lazily for the window recorded in eglWindow; after the
                // window is swapped, destroySurface has reset it, so a new one is made here.
                if (eglSurface == EGL14.EGL_NO_SURFACE) {
                    if (!createSurface(drawWindow)) {
                        return;
                    }
                    resized = true;
                }
                // Called after createSurface has made the context current, so the renderer's GL
                // setup has a context to work in.
                if (contextCreated) {
                    renderer.onSurfaceCreated(null, null);
                }
                if (resized) {
                    renderer.onSurfaceChanged(null, drawWidth, drawHeight);
                }
                renderer.onDrawFrame(null);
                // Presents the frame; the result of the swap is not checked.
                EGL14.eglSwapBuffers(eglDisplay, eglSurface);
            }
        }

        public boolean createContext() {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            // eglInitialize writes the major version into index 0 and the minor version into index
            // 1.
            int[] version = new int[2];
            if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY
                    || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                Log.w(TAG, "eglInitialize failed");
                return false;
            }
            // Example: a client version of 3 asks for ES3-renderable configs; 2 or lower asks for
            // ES2.
            int renderableType = clientVersion >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
            // eglChooseConfig treats these sizes as minimums, so a config it offers may have
            // larger buffers than asked for.
            int[] attribs = {
                    EGL14.EGL_RED_SIZE, configSpec[0],
                    EGL14.EGL_GREEN_SIZE, configSpec[1],
                    EGL14.EGL_BLUE_SIZE, configSpec[2],
                    EGL14.EGL_ALPHA_SIZE, configSpec[3],
                    EGL14.EGL_DEPTH_SIZE, configSpec[4],
                    EGL14.EGL_STENCIL_SIZE, configSpec[5],
                    EGL14.EGL_RENDERABLE_TYPE, renderableType,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[16];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, configs.length, count, 0)
                    || count[0] <= 0) {
                Log.w(TAG, "eglChooseConfig failed");
                return false;
            }
            // As GLSurfaceView's chooser: the first config with exactly the asked colour sizes,
            // else the first one offered.
            eglConfig = configs[0];
            for (int i = 0; i < count[0]; i++) {
                if (configAttrib(configs[i], EGL14.EGL_RED_SIZE) == configSpec[0]
                        && configAttrib(configs[i], EGL14.EGL_GREEN_SIZE) == configSpec[1]
                        && configAttrib(configs[i], EGL14.EGL_BLUE_SIZE) == configSpec[2]
                        && configAttrib(configs[i], EGL14.EGL_ALPHA_SIZE) == configSpec[3]) {
                    eglConfig = configs[i];
                    break;
                }
            }
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE};
            eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
                // Turns a null result into EGL_NO_CONTEXT, so both the check in guardedRun and
                // releaseEgl see that there is no context.
                eglContext = EGL14.EGL_NO_CONTEXT;
                Log.w(TAG, "eglCreateContext failed");
                return false;
            }
            return true;
        }

        public int configAttrib(EGLConfig config, int attribute) {
            int[] value = new int[1];
            // A failed query gives -1, which never equals a requested size, so that config is
            // skipped.
            return EGL14.eglGetConfigAttrib(eglDisplay, config, attribute, value, 0) ? value[0] : -1;
        }

        public boolean createSurface(Object drawWindow) {
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, drawWindow, new int[]{EGL14.EGL_NONE}, 0);
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                eglSurface = EGL14.EGL_NO_SURFACE;
                Log.w(TAG, "eglCreateWindowSurface failed");
                return false;
            }
            // If this fails, eglSurface stays set, and releaseEgl destroys it when the thread
            // ends.
            if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                Log.w(TAG, "eglMakeCurrent failed");
                return false;
            }
            return true;
        }

        public void destroySurface() {
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                // Unbinds the surface before destroying it, which also leaves no context current
                // on this thread.
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                eglSurface = EGL14.EGL_NO_SURFACE;
            }
            // Cleared even when there was no surface, so anyone waiting on eglWindow is released.
            eglWindow = null;
        }

        public void releaseEgl() {
            if (eglDisplay != null && eglDisplay != EGL14.EGL_NO_DISPLAY) {
                // Released in order: surface, then context, then the display connection.
                destroySurface();
                if (eglContext != EGL14.EGL_NO_CONTEXT) {
                    EGL14.eglDestroyContext(eglDisplay, eglContext);
                    eglContext = EGL14.EGL_NO_CONTEXT;
                }
                EGL14.eglTerminate(eglDisplay);
                eglDisplay = EGL14.EGL_NO_DISPLAY;
            }
        }

        public synchronized void setRenderMode(int renderMode) {
            this.renderMode = renderMode;
            notifyAll();
        }

        public synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        public synchronized void queueEvent(Runnable event) {
            eventQueue.add(event);
            notifyAll();
        }

        /**
         * A new window object no longer matches eglWindow, so the next pass drops the old surface
         * before drawing into the new one.
         */
        public synchronized void surfaceCreated(Object window) {
            this.window = window;
            sizeChanged = true;
            renderRequested = true;
            notifyAll();
        }

        /**
         * Returns once the GL thread has let go of the window's EGL surface (or has ended), so the
         * caller may release the window afterwards.
         */
        public synchronized void surfaceDestroyed() {
            window = null;
            notifyAll();
            // Example: a frame is being drawn when this call comes from another thread. eglWindow
            // was set before drawing, so the caller waits; once the frame ends, the loop destroys
            // the surface and notifies the caller.
            while (!exited && eglWindow != null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns without waiting for the surface to
                    // be released.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        public synchronized void onWindowResize(int width, int height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            renderRequested = true;
            notifyAll();
        }

        public synchronized void onPause() {
            paused = true;
            notifyAll();
        }

        public synchronized void onResume() {
            paused = false;
            // Requests a frame, so RENDERMODE_WHEN_DIRTY redraws after a resume.
            renderRequested = true;
            notifyAll();
        }

        public synchronized void requestExitAndWait() {
            exitRequested = true;
            notifyAll();
            // Does not wait when called on this thread itself or when the thread was never
            // started. A frame already in progress finishes before the exit flag is seen.
            while (!exited && isAlive() && Thread.currentThread() != this) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
