package ellazo

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import cloudserver.CloudServer
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.Login
import de.talnolor.app.menu.navigationactions.Logout
import de.talnolor.data.ticketing.DeviceKeyStore
import de.talnolor.main.AppLaunch
import de.talnolor.main.TalnolorApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Signing in and out from the app's start against the sign-in service's stand-in (stubs/cloudserver):
 * the Login action's screen signs in with its own fields and button, the session is stored and the screen
 * closes; the Logout action's dialog ends the session again. No menu holds these actions, so the tests
 * run them on the started app's navigator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class SignInJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: CloudServer

    @Before
    fun start() {
        server = CloudServer(mapOf("anna" to "secret")).start(0)
        MainConfig(SettingsProvider(SettingsProvider.load(app).values + mapOf(
            "URL_CLOUD_HOST" to "https://localhost:${server.port()}/cloud"), app))
        // the session read its configuration when the Application started (its store needs the device's
        // key store): open it on this one
        DeviceKeyStore.install()
        CloudSession.initialized = false
        CloudSession.init(app)
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            AppLaunch.settle()
        }
    }

    private fun TalnolorApp.signIn(name: String, password: String): LoginFragment {
        Login.execute(this, talnolorViewNavigation)
        AppLaunch.settle()
        val login = talnolorViewNavigation.getMainFragment() as LoginFragment
        login.usernameInput.setText(name)
        login.passwordInput.setText(password)
        AppLaunch.assertOnScreen(login.usernameInput, login.passwordInput, login.requireView().findViewById(R.id.button_login))
        login.requireView().findViewById<Button>(R.id.button_login).performClick()
        return login
    }

    @Test
    fun signInThroughTheLoginScreenAndOutThroughTheLogoutDialog() {
        val activity = AppLaunch.start()
        val home = activity.talnolorViewNavigation.getMainFragment()
        activity.signIn("anna", "secret")
        waitFor("the login screen to close") { activity.talnolorViewNavigation.getMainFragment() === home }

        assertTrue(CloudSession.isLoggedIn())
        assertNotNull(server.sessionOf("anna"))
        assertEquals(server.sessionOf("anna"), CloudSession.settings.getString("cloud.userToken"))

        Logout.execute(activity, activity.talnolorViewNavigation)
        AppLaunch.settle()
        AppLaunch.assertOnScreen((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the logout") { !CloudSession.isLoggedIn() }
        assertNull(server.sessionOf("anna"))
        waitFor("the logout's dialog to close") { !ShadowDialog.getLatestDialog().isShowing }
    }

    /** An empty name is flagged without asking the service; a wrong password is refused and told. */
    @Test
    fun aRefusedSignInIsToldOnTheLoginScreen() {
        val activity = AppLaunch.start()
        val empty = activity.signIn("", "secret")
        AppLaunch.settle()
        assertEquals(app.getString(R.string.haf_error_username_empty), empty.usernameLayout.error.toString())
        assertNull(empty.progressDialog)

        val login = activity.signIn("anna", "wrong")
        waitFor("the refusal") { login.passwordLayout.error != null }
        // a refused login's status: ValidType FALSE
        assertEquals(app.getString(R.string.haf_error_login, 201), login.passwordLayout.error.toString())
        AppLaunch.assertOnScreen(login.passwordLayout.findViewById(com.google.android.material.R.id.textinput_error))
        assertFalse(login.progressDialog.isShowing)
        assertFalse(CloudSession.isLoggedIn())
        assertNull(server.sessionOf("anna"))
        assertTrue(activity.talnolorViewNavigation.getMainFragment() is LoginFragment)
    }
}
