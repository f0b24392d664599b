/*
 * Switches the back camera's flash on or off as a torch, with one shared instance from
 * getInstance. setTorch picks the route: on API 23 and above, the first call tries camera2's
 * CameraManager, and its outcome decides whether later calls keep using camera2 or the legacy
 * Camera API; below API 23, only the legacy API is used. The legacy route keeps an open Camera in
 * a field, which release closes, and the camera2 route caches the chosen camera id.
 */
package app.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

public class TorchHelper {
    public Camera camera;
    public CameraManager cameraManager;
    public String cameraId;
    public Context context;

    public static TorchHelper instance;

    public boolean torchOn = false;
    public boolean cameraChecked = false;

    /**
     * A failure here is only printed and leaves context null; setTorchCamera2 then throws inside
     * its try and returns false.
     */
    public TorchHelper(Context context) {
        try {
            this.context = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TorchHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TorchHelper(context);
        }
        return instance;
    }

    /**
     * Drops the cached CameraManager so the next camera2 call fetches it again, and stops and
     * closes any legacy camera; cameraId is kept.
     */
    public void release() {
        cameraManager = null;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        try {
            Camera.open().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true after applying the flash mode and starting preview, or false if opening the
     * camera or setting parameters throws. A null parameters object leaves the torch unchanged but
     * still returns true.
     */
    public final boolean setTorchLegacy(boolean turnOn) {
        try {
            if (camera == null) {
                // The legacy camera stays open after this call until release closes it.
                camera = Camera.open();
            }
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                if (turnOn) {
                    parameters.setFlashMode("torch");
                    camera.setParameters(parameters);
                    camera.startPreview();
                } else {
                    parameters.setFlashMode("off");
                    camera.setParameters(parameters);
                    camera.startPreview();
                }
            }
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean setTorchCamera2(boolean isClick) {
        try {
            if (cameraManager == null) {
                Camera.open().release();
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            }
            // The lookup takes the first camera that reports a flash and a back-facing lens,
            // stores its id and switches the torch at once. If no camera matches, it returns
            // false, and the next call searches again.
            if (TextUtils.isEmpty(cameraId)) {
                if (cameraManager == null) {
                    return false;
                }
                for (String id : cameraManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if ((flashAvailable != null) && flashAvailable && (lensFacing != null) && (lensFacing == CameraCharacteristics.LENS_FACING_BACK)) {
                        cameraId = id;
                        cameraManager.setTorchMode(cameraId, isClick);
                        return true;
                    }
                }
                return false;
            }
            if (cameraManager == null) {
                return false;
            }
            cameraManager.setTorchMode(cameraId, isClick);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // The first call on API 23+ tries camera2; later calls use the legacy API if that attempt failed.
    public boolean setTorch(boolean on) {
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!cameraChecked) {
                cameraChecked = true;
                result = setTorchCamera2(on);
                // torchOn records whether this first camera2 attempt succeeded, not the current
                // torch state; for example, a failed first call leaves it false, so later calls go
                // through setTorchLegacy.
                torchOn = result;
            } else if (!torchOn) {
                result = setTorchLegacy(on);
            } else {
                result = setTorchCamera2(on);
            }
        } else {
            result = setTorchLegacy(on);
        }
        return result;
    }

}
