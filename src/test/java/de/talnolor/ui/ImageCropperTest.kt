/*
 * Most tests go through choosePhoto, which starts the app, opens the emergency contacts, adds a
 * contact, taps its photo and picks an item from the photo menu. The test then takes the activity
 * start or permission request that Robolectric recorded and answers it by dispatching a result
 * under its request code into the app's ActivityResultRegistry, as if the other activity had
 * returned. The crop activity itself is only built to check what it starts and which menu it
 * offers. The last test hosts the photo menu in a bare AppCompatActivity and re-creates it.
 */
package de.talnolor.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.canhub.cropper.CropImageView
import com.canhub.cropper.R
import de.talnolor.app.menu.TalnolorBottomSheetMenu
import de.talnolor.app.menu.navigationactions.EmergencyContacts
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import ellazo.CropOptions
import ellazo.EmergencyContactEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The avatar crop screen from the app's start: the emergency contact editor's photo menu ("choose from
 * gallery") starts the crop screen with the avatar's options (an oval, 1:1, gallery only), which asks for a
 * picture and builds its menu; the cropped picture becomes the contact's photo, a
 * cancelled crop leaves it without an error; a refused camera permission is told and starts no crop.
 */
@RunWith(RobolectricTestRunner::class)
class ImageCropperTest {

    /** The crop screen's result with the cropped picture in it (the result intent stays in this process). */
    private class Cropped(picture: Bitmap) : CropImageView.CropResult(null, null, picture, null, null, floatArrayOf(), null, null, 0, 1), Parcelable {
        /**
         * Parcelable only so that putExtra accepts the result; since the intent is handed over
         * in-process, nothing needs to be written.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @Before
    fun freshStore() {
        // Drops the EmergencyContactDatabase instance kept from an earlier test's app, so that it
        // is opened again for this test's app.
        EmergencyContactDatabase.instance = null
    }

    /** The app started, the editor of a new contact open, its photo menu's item chosen. */
    private fun choosePhoto(item: Int = de.talnolor.android.R.id.kidsapp_action_gallery): Pair<TalnolorApp, EmergencyContactEditFragment> {
        val app = AppLaunch.start()
        EmergencyContacts.execute(app, app.talnolorViewNavigation)
        AppLaunch.settle()
        app.findViewById<View>(de.talnolor.android.R.id.emergency_contact_fab_add).performClick()
        AppLaunch.settle()
        val editor = app.talnolorViewNavigation.getMainFragment() as EmergencyContactEditFragment
        editor.requireView().findViewById<View>(de.talnolor.android.R.id.emergency_contact_edit_photo).performClick()
        AppLaunch.settle()
        val menu = editor.childFragmentManager.findFragmentByTag("editContactIconMenu") as TalnolorBottomSheetMenu
        // A PopupMenu supplies a real MenuItem carrying the chosen item id, which goes straight to
        // the menu's listener, as a tap on that item would.
        menu.navigationListener.onNavigationItemSelected(PopupMenu(app, View(app)).menu.add(0, item, 0, "photo"))
        AppLaunch.settle()
        return app to editor
    }

    @Test
    fun aPictureFromTheGalleryIsCroppedIntoTheContactsPhoto() {
        val (app, editor) = choosePhoto()
        // Takes the recorded start for result; its intent is checked, and its requestCode is used
        // later to answer it.
        val started = shadowOf(app).nextStartedActivityForResult
        assertEquals(TalnolorImageCropperActivity::class.java.name, started.intent.component?.className)
        // The crop options are nested in a bundle extra rather than placed directly in the intent.
        val options = started.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<CropOptions>("CROP_IMAGE_EXTRA_OPTIONS")!!
        assertEquals(CropImageView.CropShape.OVAL, options.cropShape)
        assertTrue(options.fixAspectRatio)
        assertEquals(1, options.aspectRatioX)
        assertTrue(options.imageSourceIncludeGallery)
        assertFalse(options.imageSourceIncludeCamera)

        // the crop screen asks the gallery for a picture; its menu offers rotating, flipping and cropping
        val cropper = Robolectric.buildActivity(TalnolorImageCropperActivity::class.java, started.intent).setup().get()
        // With only the gallery allowed, the crop activity starts an ACTION_GET_CONTENT request
        // for a picture as soon as it is set up.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(cropper).nextStartedActivityForResult.intent.action)
        val cropMenu = PopupMenu(cropper, View(cropper)).menu
        // The options menu is never shown under Robolectric, so it is filled into a PopupMenu's
        // menu and inspected there.
        cropper.onCreateOptionsMenu(cropMenu)
        assertNotNull(cropMenu.findItem(R.id.ic_rotate_right_24))
        assertNotNull(cropMenu.findItem(R.id.ic_flip_24))
        assertNotNull(cropMenu.findItem(R.id.crop_image_menu_crop))

        // the crop screen's result: the cropped picture
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // Delivers the result to the launcher registered under that request code.
        app.activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Cropped(picture)))
        AppLaunch.settle()
        // The photo must wrap the very same Bitmap object that the crop result carried.
        val photo = editor.viewModel.photo.value as BitmapDrawable
        assertSame(picture, photo.bitmap)
    }

    @Test
    fun aCancelledCropLeavesThePhoto() {
        val (app, editor) = choosePhoto()
        val before = editor.viewModel.photo.value
        val started = shadowOf(app).nextStartedActivityForResult
        // A cancelled crop carries no data, so the intent is null.
        app.activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_CANCELED, null)
        AppLaunch.settle()
        assertSame(before, editor.viewModel.photo.value)
        // No toast of any kind appeared.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aRefusedCameraIsToldAndNoCropStarts() {
        val (app, _) = choosePhoto(de.talnolor.android.R.id.kidsapp_action_camera)
        // Choosing the camera first asks for the CAMERA permission, and only for that one.
        val asked = shadowOf(app).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The refusal is answered through the registry with the two extras that the
        // RequestMultiplePermissions contract reads: the permissions asked for and their results,
        // here PERMISSION_DENIED.
        app.activityResultRegistry.dispatchResult(asked.requestCode, Activity.RESULT_OK, Intent()
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(Manifest.permission.CAMERA))
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
        AppLaunch.settle()
        assertEquals(app.getString(de.talnolor.android.R.string.haf_takemethere_photo_error), ShadowToast.getTextOfLatestToast())
        // Pulls every recorded activity start until none is left, and none of them may be the crop
        // activity.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivityForResult }
            .none { it.intent.component?.className == TalnolorImageCropperActivity::class.java.name })
    }

    /** The editor's photo menu, open while the screen turns, is shown again with its items. */
    @Test
    fun thePhotoMenuComesBackAfterTheScreenTurns() {
        // A bare host activity, without the app, so that only the menu fragment is re-created.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        TalnolorBottomSheetMenu(de.talnolor.android.R.menu.haf_emergency_contacts_edit_contact_image_menu, null)
            .show(host.get().supportFragmentManager, "editContactIconMenu")
        AppLaunch.idle()
        // Recreating destroys and rebuilds the activity, and its fragment manager restores the
        // menu under the same tag. The menu was created with a null listener, so finding the
        // gallery item afterwards shows that the menu resource was kept through the re-creation.
        host.recreate()
        AppLaunch.idle()
        val menu = host.get().supportFragmentManager.findFragmentByTag("editContactIconMenu") as TalnolorBottomSheetMenu
        val items = menu.requireView().findViewById<NavigationView>(de.talnolor.android.R.id.navigation_view).menu
        assertNotNull(items.findItem(de.talnolor.android.R.id.kidsapp_action_gallery))
    }
}
