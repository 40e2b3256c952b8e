package ellazo

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * The navigation app's hand-off (the connection details' navigation-app button): a build that
 * ships the navigation app plug-in provides it as de.talnolor.sygic.impl.SygicUtilImpl, found by
 * name at runtime; without it the button reports a misconfigured build.
 */
interface SygicUtil {
    fun startNavigation(context: Context, fragmentManager: FragmentManager, connection: Connection?)
}
