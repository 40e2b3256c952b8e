package ellazo

import android.app.Application
import de.talnolor.app.MainConfig.SearchMethod

object DataSourceFactory {
	/**
	 * Every call builds new backends; nothing is reused between calls.
	 */
	fun createDataSource(application: Application, searchMethod: SearchMethod): LocationStore =
		when (searchMethod) {
			SearchMethod.ONLINE -> LocationStore(OnlineRequestBackend(application))
			SearchMethod.OFFLINE -> LocationStore(OfflineRequestBackend(application))
			// Mixed mode wraps both backends in one combined source.
			SearchMethod.MIXED -> CombinedDataSource(
				OnlineRequestBackend(application),
				OfflineRequestBackend(application)
			)
		}

}
