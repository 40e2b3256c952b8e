package ellazo

import android.app.PendingIntent
import android.view.View
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import de.talnolor.android.R
import de.talnolor.data.Timestamp

/**
 * The shortcut editor's create button (ShortcutFragment). Only this kind is created: the other
 * kinds called the loyalty voucher screen's shrunk close lambda (LoyaltyRedeemFragment holds that
 * click itself), an emergency contact's dial callback and a train position mode dialog of the live
 * map settings (EmergencyContactCallback/DialPhoneHandler stand nowhere; LiveMapFragment's button
 * opens TrainPosModeFragment itself), and nothing creates them.
 */
class ActionClickListener6(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val target = this.target as ShortcutFragment
        // On launchers that cannot pin shortcuts nothing is built, but the fragment still
        // runs its back action below.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(target.requireContext())) {
            // The checkbox states are copied into the shortcut before createIntent, so the
            // launch intent reflects the current selection.
            target.shortcut.isTime = target.secondOptionCheckBox.isChecked
            target.shortcut.isSearch = target.firstOptionCheckBox.isChecked
            val context = target.requireContext()
            // The current time in milliseconds becomes the shortcut id, so each pin
            // request gets a new id and does not replace an earlier shortcut.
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
        // Runs whether or not pinning is supported, so the shortcut screen always closes
        // after the click.
        target.handleBackAction()
    }
}
