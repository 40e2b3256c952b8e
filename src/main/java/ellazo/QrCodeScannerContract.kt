/*
 * Launches the activity for the QRCODE action inside the calling app's own package, in SIMPLE
 * scanner mode. It returns the scanned string only on RESULT_OK and null otherwise.
 */
package ellazo

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity

class QrCodeScannerContract : ActivityContract<Void?, String?>() {
    override fun createIntent(context: ComponentActivity, input: Void?): Intent =
        Intent("de.talnolor.actions.QRCODE")
            .setPackage(context.packageName)
            .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrScannerMode.SIMPLE)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        intent?.getStringExtra("de.talnolor.extras.QR_CODE")?.takeIf { resultCode == Activity.RESULT_OK }
}
