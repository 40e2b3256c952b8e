/*
 * Shows a full-theme tracking consent dialog that the user leaves only through its agree or
 * decline button. Each button's listener gets this dialog and its own numeric action code.
 */
package ellazo

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import kotlin.Unit

class TrackingConsentDialog(context: AppCompatActivity, val onResult: (Boolean) -> Unit) : Dialog(context, R.style.HaConTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so a button choice is required.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.haf_dialog_tracking_consent)
        // Makes links in the privacy policy text clickable. Each !! throws if the layout lacks
        // that view.
        findViewById<TextView>(R.id.text_tracking_optin_privacy_policy_link_1)!!.movementMethod =
            android.text.method.LinkMovementMethod.getInstance()
        findViewById<Button>(R.id.button_tracking_optin_agree)!!.setOnClickListener(
            DialogActionClickListener(2, this)
        )
        findViewById<Button>(R.id.button_tracking_optin_decline)!!.setOnClickListener(
            ContextMenuClickListener(this,1)
        )
    }
}
