package de.talnolor.app.menu.navigationactions

import android.Manifest
import androidx.activity.ComponentActivity
import de.talnolor.android.R
import ellazo.TalnolorBaseActivity
import ellazo.Navigator

object DepartureQR : DefaultNavigationAction(
    "departure_qrcode",
    R.string.haf_nav_title_qr,
    R.drawable.haf_menu_qr
) {
    /**
     * Only a TalnolorBaseActivity with a permission launcher can start this; on any other activity
     * the action does nothing.
     */
    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        (activity as? TalnolorBaseActivity)?.permissionLauncher?.launch(
            arrayOf(Manifest.permission.CAMERA),
            null
        )
    }
}
