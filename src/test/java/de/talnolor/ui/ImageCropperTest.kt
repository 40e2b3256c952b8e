package de.talnolor.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.canhub.cropper.CropImage
import com.canhub.cropper.R
import ellazo.CropOptions
import ellazo.CropRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.PopupMenu

/**
 * The avatar crop screen: the contract hands the avatar's crop options to the screen, which asks
 * for a picture from the chosen source and builds its menu from those options; a cancelled crop
 * gives the empty result.
 */
@RunWith(RobolectricTestRunner::class)
class ImageCropperTest {

    @Test
    fun cropScreenTakesTheAvatarOptions() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val contract = TalnolorImageCropperActivity.CropContract()
        val options = CropOptions(imageSourceIncludeGallery = true, imageSourceIncludeCamera = false,
            allowRotation = false, cropMenuCropButtonTitle = "Use")
        val intent = contract.createIntent(host, CropRequest(options))

        val cropper = Robolectric.buildActivity(TalnolorImageCropperActivity::class.java, intent).setup().get()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(cropper).nextStartedActivityForResult.intent.action)

        val menu = PopupMenu(cropper, View(cropper)).menu
        cropper.onCreateOptionsMenu(menu)
        assertNull(menu.findItem(R.id.ic_rotate_left_24))
        assertNull(menu.findItem(R.id.ic_rotate_right_24))
        assertNotNull(menu.findItem(R.id.ic_flip_24))
        assertEquals("Use", menu.findItem(R.id.crop_image_menu_crop).title)

        assertSame(CropImage.CancelledResult, contract.parseResult(0, Intent()))
    }
}
