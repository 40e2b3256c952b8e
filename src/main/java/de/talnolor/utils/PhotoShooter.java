package de.talnolor.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import de.talnolor.common.R;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.activity.result.contract.ActivityResultContracts.TakePicture;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;

import java.io.File;

/**
 * PhotoShooter class will open the device's camera to take photo with it.
 */
public class PhotoShooter {

    public final Context context;
    public final ActivityResultLauncher<Uri> cameraLauncher;
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public final PhotoCallback callback;
    public final int width;
    public final int height;
    /**
     * Set only by the Drawable constructor; it stays null otherwise.
     */
    public Drawable fallbackDrawable;

    /**
     * Init image processing methods.
     *
     * @param context context
     * @param activity activity to let picker open
     * @param callback called when selection finished
     * @param drawable You can specify drawable to get the needed size of image
     */
    public PhotoShooter(Context context, ActivityResultCaller activity, final PhotoCallback callback, Drawable drawable) {
        // Intrinsic sizes are -1 for drawables that have no intrinsic size.
        this(context, activity, callback, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fallbackDrawable = drawable;
    }

    /**
     * Init image processing methods.
     *
     * @param context context
     * @param activity activity to let picker open
     * @param callback called when selection finished
     * @param width desired image width
     * @param height desired image height
     */
    public PhotoShooter(final Context context, ActivityResultCaller activity, final PhotoCallback callback, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.callback = callback;

        permissionLauncher = activity.registerForActivityResult(new RequestMultiplePermissions(), results -> {
            // If all passed permissions are granted -- capture with intent
            if (!results.values().contains(false)) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(context.getPackageManager()) == null) { // if system camera can't be resolved use other apps for capture.
                    File cameraImageFile = getCameraImageFile();
                    // If the cache folder can't be created, the callback is never called.
                    if (cameraImageFile == null) {
                        return;
                    }

                    // The authority must match the app's declared FileProvider, and the file must
                    // lie under one of its paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(context, context.getString(R.string.haf_authority_file_provider), cameraImageFile);
                    // The field is assigned below; the lambda reads it only when the permission
                    // result arrives.
                    PhotoShooter.this.cameraLauncher.launch(fileUri);
                } else {
                    // The callback learns the mode before the camera activity starts, since no
                    // result comes back from startActivity.
                    callback.onNewAction(CameraMode.SYSTEM_CAMERA);
                    context.startActivity(cameraIntent);
                }
            }
        });

        cameraLauncher = activity.registerForActivityResult(new TakePicture(), hasImage -> {
            // A cancelled or failed capture still reaches the callback, as NONE.
            CameraMode cameraMode = hasImage ? CameraMode.BUILTIN_CAMERA : CameraMode.NONE;
            callback.onNewAction(cameraMode);
        });
    }

    /**
     * Returns the file in the shared cache to store a camera image in.
     *
     * @return the image file, or null if the cache folder can't be created
     */
    public final File getCameraImageFile() {
        File file = new File(context.getCacheDir(), "sharedCache");
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        // Same file name every time, so each capture overwrites the previous image.
        return new File(file, "camera_import.jpg");
    }

    /**
     * Request camera permissions if not given and take photo if permissions are received.
     */
    public void checkPermissionsAndTakePhoto() {
        permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
    }

}
