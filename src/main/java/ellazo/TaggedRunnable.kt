/*
 * Tag 0 schedules a TaggedArgRunnable on the main looper, using the Context in extra; every other
 * tag passes the Location in extra to the MapViewModel selection observer in other.
 */
package ellazo

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import java.util.Random

/**
 * Runs one of several small tasks, selected by [tag], on [other] and [extra].
 */
class TaggedRunnable(private val tag : Int, private val other: Any, private val extra: Any) : Runnable {

    override fun run() {
        when (tag) {
            0 -> {
                val context = extra as Context
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28)
                    // From API 28 the handler comes from ProfileInstallerInitializer.b.a; below
                    // that, a plain main-looper Handler is used.
                    ProfileInstallerInitializer.b.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so delay is 0 to 999 and the post waits 5000 to 5999
                // ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(TaggedArgRunnable(0, context), (delay + 5000).toLong())
            }
            else -> {
                val observer = other as MapViewModel.selectionObserver
                val location = extra as Location
                observer.onTargetLocation(location)
            }
        }
    }

}
