/*
 * Runs one of three actions chosen by kind, casting target to the type that action needs. Kind 0
 * writes the app's startup profile for a Context on a background executor, 1 passes a PoiFragment
 * to PoiFragment.l, and any other value asks the TariffListScreen view model's tariff loader to
 * update.
 */
package ellazo

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import com.siemens.sdk.flow.poi.presentation.PoiFragment
import de.talnolor.tariff.TariffListScreen
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DispatchRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        // The caller must pair kind with a matching target, because a mismatched type makes the
        // cast throw ClassCastException. The else branch catches every kind other than 0 and 1,
        // including negative values.
        when (kind) {
            0 -> {
                val context = target as Context
                // A single-thread executor with no core threads writes the app's startup profile
                // (androidx.profileinstaller's work) off the calling thread.
                val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                executor.execute { ProfileInstaller.writeProfile(context) }
            }

            1 -> {
                val fragment = target as PoiFragment
                PoiFragment.l(fragment)
            }

            else -> {
                val screen = target as TariffListScreen
                val defaultIndex = TariffListScreen.defaultIndex
                val viewModel = screen.tariffScreenViewModel
                val tariffLoader = viewModel.tariffLoader
                tariffLoader.update()
            }
        }
    }
}
