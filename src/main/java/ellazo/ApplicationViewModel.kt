/*
 * Application-wide view model that only builds a ConnectionOverviewViewModel with true as its
 * second argument.
 */
package ellazo

import android.app.Application

class ApplicationViewModel(application: Application) : ConnectionOverviewViewModel(application, true)
