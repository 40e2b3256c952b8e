/*
 * The view model's flag is false only when search is ONLINE and group mode isn't 1.
 */
package ellazo

import android.app.Application
import de.talnolor.app.MainConfig

class ConfigAwareViewModel(application: Application) : ConnectionOverviewViewModel(
    application,
    MainConfig.instance.getSearchMethod() != MainConfig.SearchMethod.ONLINE || MainConfig.instance.getConnectionGroupMode() == 1
)
