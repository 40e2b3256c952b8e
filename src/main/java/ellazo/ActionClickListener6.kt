/*
 * Routes a view click to one of four behaviours chosen by the action code, casting target to the
 * type that code expects: 0 finishes a loyalty redeem screen, 1 dials an emergency contact and
 * shows an alert if dialing fails, 2 opens a chooser of train position modes from the live map
 * settings, and any other value asks the launcher to pin a home-screen shortcut and then leaves
 * the screen. The target must match its action, or the cast throws ClassCastException.
 */
package ellazo

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemFragment
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.utils.dialPhoneNumber

class ActionClickListener6(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> (this.target as LoyaltyRedeemFragment).onDoneClick()
            1 -> {
                val target = this.target as EmergencyContactState
                val listener = target.listener
                // With no listener attached, or with no dial handler below, the click does
                // nothing.
                if (listener != null) {
                    val phoneNumber = target.contact.phoneNumber
                    val dialListener = (listener as EmergencyContactCallback).host.dialListener
                    if (dialListener != null)
                        (dialListener as DialPhoneHandler).run {
                            val success = this.context.dialPhoneNumber(phoneNumber)
                            // A false result from dialPhoneNumber shows an alert whose only button
                            // is OK; its null listener means the button just closes the alert.
                            if (!success) {
                                val titleResId = R.string.haf_emergency_not_possible
                                val messageResId = R.string.haf_emergency_no_phone_app
                                AlertDialog.Builder(this.context).apply {
                                    setTitle(titleResId)
                                    setMessage(messageResId)
                                    setPositiveButton(R.string.haf_ok, null)
                                    show()
                                }
                            }
                        }
                }
            }
            2 -> {
                val target = this.target as LiveMapFragment
                val options = target.mapViewModel.liveMapSettings.value
                // If the settings LiveData holds no value, no dialog is shown.
                if (options != null) {
                    val posModes = options.zugPosModes()
                    // Names are built in the order of zugPosModes(), so a tapped item's index
                    // points to the same mode in options.
                    val trainPosModeNames = Array(posModes.size) { i -> target.describeTrainPosMode(posModes[i]) }
                    val context = target.requireContext()
                    AlertDialog.Builder(context).apply {
                        setTitle(de.talnolor.android.map.R.string.haf_livemap_trainposmode_title)
                        setItems(
                            trainPosModeNames.map { it as CharSequence }.toTypedArray(),
                            ZugPosModeClickListener(options, target))
                        create().show()
                    }
                }
                return
            }
            else -> {
                val target = this.target as ShortcutFragment
                // When pinning is unsupported, the checkbox states are not copied into the
                // shortcut and the fragment just goes back.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(target.requireContext())) {
                    // The second checkbox sets isTime and the first sets isSearch.
                    target.shortcut.isTime = target.secondOptionCheckBox.isChecked
                    target.shortcut.isSearch = target.firstOptionCheckBox.isChecked
                    val context = target.requireContext()
                    // The id is the current epoch milliseconds as a decimal string, e.g. 12345
                    // becomes "12345".
                    val idString = "" + Timestamp().toEpochMillis()
                    val icon = IconCompat.createWithResource(
                        context,
                        if (target.shortcut.sourceType == 2) {
                            R.mipmap.haf_icon_connection
                        } else {
                            R.mipmap.haf_icon_station
                        }
                    )
                    // build() enforces the builder's rules: a blank name or a missing intent throws
                    // IllegalArgumentException.
                    val shortcutInfo = ShortcutInfoCompat.Builder(context, idString)
                        .setShortLabel(target.nameInput.text.toString())
                        .setIcon(icon)
                        .setIntents(arrayOf(target.shortcut.createIntent(context)))
                        .build()
                    // The legacy result intent (launch intent, name and icon extras) is the pin
                    // callback: an immutable broadcast PendingIntent with request code 0.
                    val resultIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo)
                    val intentSender =
                        PendingIntent.getBroadcast(target.context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
                            .intentSender
                    ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, intentSender)
                }
                // Runs whether or not pinning is supported, and without waiting for the user to
                // accept the pin request.
                target.handleBackAction()
                return
            }
        }
    }
}
