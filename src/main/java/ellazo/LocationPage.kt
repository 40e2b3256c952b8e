package ellazo

import android.Manifest
import de.talnolor.android.R

/**
 * The onboarding page that asks for the device's location (the kids' planner starts from it): next
 * requests the permission and goes on with whatever is answered.
 */
class LocationPage(private val screen: BaseFragment) :
    LayoutPage(screen, R.layout.haf_view_kidsapp_onboarding_page_location), PermissionsResultListener {
    private val permissionsRequest = screen.permissionsRequest!!
    private var onAnswered: OnboardingSuccessCallback? = null

    override fun proceedWhenComplete(onSuccess: OnboardingSuccessCallback) {
        onAnswered = onSuccess
        permissionsRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        onAnswered?.run()
        onAnswered = null
    }
}
