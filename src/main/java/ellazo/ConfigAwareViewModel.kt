package ellazo

import android.app.Application
import de.talnolor.app.MainConfig

class ConfigAwareViewModel(application: Application) : ConnectionOverviewViewModel(
    application,
    Settings2.instance.getSearchMethod() != MainConfig.SearchMethod.ONLINE || Settings2.instance.getConnectionGroupMode() == 1
)
