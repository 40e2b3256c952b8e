package de.talnolor.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import de.talnolor.android.R
import de.talnolor.data.ticketing.DeviceKeyStore
import de.talnolor.main.AppLaunch
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import ellazo.TicketWebFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's file provider shares a file: the ticket shop's page asks for a photo, and the camera gets a
 * provider URI of the app's cache to write it to; the page gets the photo when the camera is done.
 */
@RunWith(RobolectricTestRunner::class)
class FileProviderJobTest {

    @Test
    fun theTicketPagesPhotoIsWrittenThroughTheProvidersUri() {
        val app = RuntimeEnvironment.getApplication()
        DeviceKeyStore.install()
        AppInitializer.init(app)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        // the settings tab's ticket shop
        val activity = AppLaunch.start()
        val bar = activity.bottomMenuProvider.contentView as BottomNavigationBar
        bar.tabs[bar.indexOfTag("settings")].performClick()
        AppLaunch.settle()
        activity.findViewById<View>(R.id.button_settings_webviewticket).performClick()
        AppLaunch.settle()
        val shop = activity.talnolorViewNavigation.getMainFragment() as TicketWebFragment

        // the page's file input asks for a photo
        var chosen: Array<Uri>? = null
        val photo = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT)
        }
        shadowOf(shop.webView).webChromeClient!!.onShowFileChooser(shop.webView, ValueCallback { chosen = it }, photo)
        AppLaunch.settle()

        // the chooser offers the camera, which gets the provider's URI to write to
        val started = shadowOf(activity).nextStartedActivityForResult
        @Suppress("DEPRECATION")
        val camera = started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        assertEquals("de.talnolor.android.haf_fileprovider", output.authority)
        // the camera writes through it (left open: closing the provider's descriptor needs java.io opened to
        // Robolectric on this JDK), and says it is done
        val picture = byteArrayOf(1, 2, 3)
        activity.contentResolver.openOutputStream(output)!!.write(picture)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        AppLaunch.settle()

        // the page gets the photo, in the app's cache
        val file = chosen!!.single().path!!
        assertEquals(app.cacheDir.path + "/wvCache", file.substringBeforeLast('/'))
        assertArrayEquals(picture, java.io.File(file).readBytes())
    }
}
