/*
 * Activity result contract for a web view file chooser. createIntent builds a chooser whose main
 * intent picks an openable document and, when capture is enabled, also offers a camera intent that
 * writes to a new cache image file. That file is kept in cameraFile so that parseResult can return
 * its URI when the result carries no data. Because both methods share this field, parseResult
 * belongs to the most recent createIntent call, and a later call replaces or clears the file.
 */
package ellazo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebChromeClient
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import de.talnolor.utils.createImageFile
import de.talnolor.utils.getFileProviderAuthority
import java.io.File

class FileChooserContract : ActivityResultContract<Any?, Uri?>() {

    /**
     * Non-null only while the last built chooser offered the camera; every createIntent resets it
     * first.
     */
    @JvmField
    var cameraFile: File? = null

    override fun createIntent(
        context: Context,
        input: Any?
    ): Intent {
        // The input must be FileChooserParams; any other type throws on this cast.
        val params  = input as WebChromeClient.FileChooserParams
        val intent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(
                Intent.EXTRA_TITLE,
                params.title ?: context.getString(de.talnolor.common.R.string.haf_choose_file)
            )
        }
        cameraFile = null
        if (params.isCaptureEnabled) {
            val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val file = context.createImageFile("wvCache")
            val authorityString = context.getFileProviderAuthority()
            val cameraFileUri = FileProvider.getUriForFile(context, authorityString, file)
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri)
            cameraFile = file
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePicture))
        }
        // Fall back to all file types unless exactly one non-empty type is given.
        val mimeType =
            if (params.acceptTypes.size == 1 && params.acceptTypes.first().isNotEmpty()) params.acceptTypes.first() else "*/*"
        val openDocument =
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = Intent.normalizeMimeType(mimeType)
            }
        intent.putExtra(
            Intent.EXTRA_INTENT,
            openDocument
        )
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Uri? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A data URI from the picker takes precedence over the camera file.
            intent.data?.let { return it}
        }
        // On success without data, the camera file is assumed to have been written; cameraFile
        // is null when capture was off.
        return if (resultCode == Activity.RESULT_OK) cameraFile?.let { Uri.fromFile(it) } else null
    }

}
