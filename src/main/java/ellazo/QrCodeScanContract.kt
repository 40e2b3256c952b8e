/*
 * Activity result contract that launches the app's own QR scanner in vehicle-code mode and turns
 * the scanned text into a Location. createIntent takes no input and supplies the scanner mode, a
 * hint and a failure message as extras. parseResult reads the scanned string back and hands it to
 * Location.deserialize.
 */
package ellazo

import android.app.Activity
import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.android.map.R
import de.talnolor.data.Location

class QrCodeScanContract : ActivityResultContract<Void?, Location?>() {

    /**
     * setPackage limits resolution of the QR action to activities inside this app. Both texts are
     * resolved from the caller's string resources when the intent is built.
     */
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent("de.talnolor.actions.QRCODE")
            .setPackage(context.packageName)
            .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrScannerMode.X_MODE)
            .putExtra(
                "de.talnolor.extras.HINT_TEXT",
                context.getString(R.string.haf_xbook_scan_vehicle_code)
            )
            .putExtra(
                "de.talnolor.extras.ERROR_MESSAGE",
                context.getString(R.string.haf_xbook_scan_vehicle_code_failed)
            )

    /**
     * Any result other than RESULT_OK, including a cancelled scan, yields null. A missing intent
     * or extra reaches Location.deserialize as null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Location? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                val result = intent?.getStringExtra("de.talnolor.extras.QR_CODE")
                Location.deserialize(result)
            }

            else -> null
        }
    }
}
