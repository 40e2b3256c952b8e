package ellazo

import android.app.Application

/** Connection overview without the enable-groups argument (ConnectionOverviewViewModel.create). */
class SingleConnectionOverviewViewModel(application: Application) : ConnectionOverviewViewModel(application, false)
