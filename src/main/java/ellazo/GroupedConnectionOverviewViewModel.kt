package ellazo

import android.app.Application

/** Connection overview with the enable-groups argument set (ConnectionOverviewViewModel.create). */
class GroupedConnectionOverviewViewModel(application: Application) : ConnectionOverviewViewModel(application, true)
