/*
 * A SurfaceView that holds the device camera for as long as its surface exists. When the surface
 * is created, the camera is opened and bound to it. Each surface change picks a preview size and
 * restarts the preview, and destroying the surface stops and releases the camera. The camera field
 * is the shared state across these callbacks: it is null before creation, after a failed open and
 * after release. An open failure shows a dialog that cannot be dismissed without its button, which
 * CameraErrorClickListener handles.
 */
package de.talnolor.ar;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;

import augmentedreality.ArActivity;
import augmentedreality.CameraErrorClickListener;

import de.talnolor.common.R;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Handles the functionality of the live surface or the live camera preview.
     */
    public SurfaceHolder holder;

    public Camera camera;

    public ArActivity activity;

    public CameraPreview(ArActivity activity) {
        super(activity);
        this.activity = activity;

        holder = getHolder();
        // Registering this view as the callback is what makes the surfaceCreated, surfaceChanged
        // and surfaceDestroyed methods below run at all.
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * free camera recourses
     */
    public void releaseCamera() {
        // The same teardown as surfaceDestroyed; nulling the field turns any later call into a
        // no-op.
        if (camera != null) {
            camera.stopPreview();
            // Detaches any frame callback before the camera is released.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The surface can change after a failed open, when there is no camera to configure.
        if (camera == null) {
            return;
        }

        // pick the largest supported preview size that still fits into the surface
        // Available preview formats depend on the model of the mobile device
        // and therefore can be device specific.
        Camera.Parameters params = camera.getParameters();

        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Camera.Size selected = null;

        if (sizes != null) {
            // Example: a 1080x1920 surface with sizes 1280x720 and 720x480 skips 1280x720
            // (1080-1280 is negative) and keeps 720x480 with diff 360+1440=1800.
            int bestDiff = Integer.MAX_VALUE;

            for (Camera.Size size : sizes) {
                int wDiff = width - size.width;
                int hDiff = height - size.height;

                if (wDiff >= 0 && hDiff >= 0) {
                    int diff = wDiff + hDiff;

                    if (diff < bestDiff) {
                        selected = size;
                        bestDiff = diff;
                    }
                }
            }

            // When no supported size fits inside the surface, the first listed size is used
            // anyway.
            if (selected == null && sizes.size() > 0) {
                selected = sizes.get(0);
            }
        }

        if (selected == null) {
            return;
        }

        // The preview is stopped before the new size is applied and restarted afterwards.
        camera.stopPreview();
        params.setPreviewSize(selected.width, selected.height);
        camera.setParameters(params);
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If Camera.open() returns null, the next line throws and lands in the same catch.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Log.e("TALNOLOR LOG", "error", e);
            // A camera that opened but failed to attach to the surface is released here, so it is
            // not kept open.
            if (camera != null) camera.release();
            camera = null;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog can only be left through its positive button.
            builder.setCancelable(false);
            builder.setTitle(activity.getString(R.string.haf_ar_error_title));
            builder.setMessage(activity.getString(R.string.haf_error_ar_camera));
            builder.setPositiveButton(activity.getString(de.talnolor.android.R.string.haf_ok),
                    new CameraErrorClickListener(activity));
            builder.create().show();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
