package ellazo

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.menu.navigationactions.Info
import de.talnolor.ui.view.SettingsButton
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.showToast

/** The click context of a settings row: the row's fragment, item and button, for its refresh. */
typealias ClickContext = SettingsDialogCallback

/** The tracking row's yes/no answer: stores the consent and switches Webbug. */
typealias TrackingListener = TrackingToggleListener

/** The tutorial row: shows the tutorial dialog. */
class TutorialClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("tutorial")
        TutorialDialog(fragment.requireContext()).show()
    }
}

/** The info row: shows the app info (dialog, or the info page in an embedded web view). */
class InfoClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        Info.execute(fragment.requireActivity(), fragment.navigator, true)
    }
}

/**
 * The language row: opens the system's language setting of this app (Android 13 on), else the
 * system's language settings.
 */
class LanguageClick(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.trackSettingsPressed("language")
        val context = fragment.requireContext()
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null))
        } else {
            Intent(Settings.ACTION_LOCALE_SETTINGS)
        }
        context.startActivity(intent)
    }
}

/**
 * The choice of the "open with" row: stores the chosen stack's tag as the app's start stack
 * ("mainStack" in the app settings), closes the dialog and refreshes the row.
 */
class MainStackListener(
    private val item: SettingsFragment.MainStackItem,
    private val clickContext: ClickContext
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppSettingsHolder.getInstance().appSettingsStorage.put("mainStack", item.stackActions[which].getTag())
        dialog.dismiss()
        clickContext.refreshOnUiThread()
    }
}

/**
 * Hears the deletion of the push user after the push agreement was withdrawn: shows the progress
 * while it runs; on success stores the withdrawn agreement and refreshes the row, on an error shows
 * its message and leaves the agreement given.
 */
class ConsentCallback(
    private val listener: ConsentSwitchListener,
    private val progressDialog: ProgressDialog
) : PushSyncListener {
    override fun onStart() {
        runOnUiThread { progressDialog.show() }
    }

    override fun onSuccess() {
        runOnUiThread {
            progressDialog.dismiss()
            PreferenceStore.putBoolean(progressDialog.context, "user_agreement", false)
            listener.callback?.refreshOnUiThread()
        }
    }

    override fun onError(message: CharSequence?) {
        runOnUiThread {
            progressDialog.dismiss()
            showToast(progressDialog.context, message)
        }
    }
}
