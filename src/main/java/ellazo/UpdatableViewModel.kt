package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * A view model whose data is brought up to date on request (e.g. a pull to refresh): [update]
 * reloads what it shows.
 */
abstract class UpdatableViewModel(application: Application) : AndroidViewModel(application) {
    abstract suspend fun update()
}
