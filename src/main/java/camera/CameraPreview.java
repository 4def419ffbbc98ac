/*
 * Opens a Camera2 device and repeats a preview request into a TextureView that the constructor
 * creates and adds to parentContainer. The preview needs both the open camera and an available
 * texture, and whichever arrives second calls startPreview. onOpened checks isAvailable, and the
 * surface listener opens the camera only while no device is held. Camera and session callbacks
 * arrive through a main-looper handler. flip closes the held device, toggles facing and reopens,
 * so the new device's onOpened restarts the preview on the same texture.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import java.util.Collections;

/**
 * The user's own camera picture on the video call, over Camera2: the front camera (or the first one
 * when there is none) repeats a preview request into a TextureView. The view sits full size in
 * parentContainer while ringing and after the call, and small in previewContainer during the call.
 */
public final class CameraPreview {
    public final Activity activity;
    public final ViewGroup parentContainer;
    public final ViewGroup previewContainer;
    public final TextureView textureView;
    /**
     * Passed to openCamera, createCaptureSession and setRepeatingRequest, so every camera callback
     * runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onOpened and cleared on disconnect, error or flip. Null tells the surface listener to
     * open a camera instead of starting a preview.
     */
    public CameraDevice cameraDevice;
    /**
     * A CameraCharacteristics.LENS_FACING value. openCamera prefers a camera with it, and flip
     * toggles it.
     */
    public int facing = CameraCharacteristics.LENS_FACING_FRONT;

    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // The texture can become available before or after the camera opens. With no device
            // yet, opening one lets onOpened start the preview; otherwise the preview starts here.
            if (cameraDevice == null) openCamera();
            else startPreview(texture);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            // the TextureView scales the camera's buffers to its new size by itself
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            // a new preview frame is on screen; nothing to do per frame
        }
    };

    public CameraPreview(Activity activity, ViewGroup parentContainer, ViewGroup previewContainer) {
        this.activity = activity;
        this.parentContainer = parentContainer;
        this.previewContainer = previewContainer;
        this.textureView = new TextureView(activity);
        // Set before the view is added, so the listener is already in place when the surface first
        // becomes available.
        this.textureView.setSurfaceTextureListener(surfaceListener);
        parentContainer.addView(textureView);
    }

    /** Opens the camera facing `facing`, or the first one; the preview starts once it is open. */
    public void openCamera() {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            // With no camera at all, nothing opens and the preview never starts.
            if (ids.length == 0) return;
            // This is the fallback when no camera reports the wanted facing, for example a device
            // with only a back camera while facing is front.
            String id = ids[0];
            for (String each : ids) {
                // LENS_FACING may be absent, so the boxed Integer is null-checked before it is
                // unboxed for the comparison.
                Integer lens = manager.getCameraCharacteristics(each).get(CameraCharacteristics.LENS_FACING);
                // The first match wins: with two front cameras, the one listed first is used.
                if (lens != null && lens == facing) {
                    id = each;
                    break;
                }
            }
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    cameraDevice = device;
                    // If the texture does not exist yet, onSurfaceTextureAvailable starts the
                    // preview once it does.
                    if (textureView.isAvailable()) startPreview(textureView.getSurfaceTexture());
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    device.close();
                    // The field is cleared only if it still holds this device, so a late
                    // disconnect of an old camera cannot drop a newer one.
                    if (cameraDevice == device) cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    Log.w("CameraPreview", "camera error " + error);
                    // An error is handled like a disconnect: the device is closed and the field
                    // cleared.
                    onDisconnected(device);
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            // SecurityException covers a missing camera permission. The failure is only logged,
            // and no preview starts.
            Log.w("CameraPreview", "camera not opened", e);
        }
    }

    /** Switches between the front and the back camera. */
    public void flip() {
        if (cameraDevice != null) {
            // The old device is closed and the field cleared first, so its late callbacks no
            // longer match cameraDevice.
            cameraDevice.close();
            cameraDevice = null;
        }
        // FRONT becomes BACK, and any other value, including EXTERNAL, becomes FRONT.
        facing = facing == CameraCharacteristics.LENS_FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        // The preview comes back through the new device's onOpened, because the texture is still
        // available.
        openCamera();
    }

    private void startPreview(SurfaceTexture texture) {
        // Taken once, so the session callback builds its request on the device that made the
        // session even if cameraDevice changes in the meantime.
        final CameraDevice device = cameraDevice;
        // Each session gets a new Surface over the texture, used both as the session output and as
        // the request target.
        final Surface surface = new Surface(texture);
        try {
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        request.addTarget(surface);
                        // Repeats the preview frame request until the session ends. No per-capture
                        // callback is needed, so null is passed.
                        session.setRepeatingRequest(request.build(), null, handler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        // IllegalStateException comes when the device or session was closed before
                        // configuration finished, for example after a quick flip.
                        Log.w("CameraPreview", "preview not started", e);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Log.w("CameraPreview", "preview session not configured");
                }
            }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            // createCaptureSession throws IllegalStateException when the device has already been
            // closed.
            Log.w("CameraPreview", "preview not started", e);
        }
    }
}
