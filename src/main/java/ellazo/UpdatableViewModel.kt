package ellazo

import android.app.Application

/**
 * A view model whose data is brought up to date on request (e.g. a pull to refresh): [update]
 * reloads what it shows.
 */
abstract class UpdatableViewModel(application: Application) : AppViewModel(application) {
    abstract suspend fun update()
}
