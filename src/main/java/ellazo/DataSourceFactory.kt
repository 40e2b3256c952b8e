/*
 * Picks the repository for the configured search method. Every branch wraps exactly one source in
 * SingleSourceConnectionRepository; hybrid wraps a CombinedDataSource of both backends.
 */
package ellazo

import android.app.Application
import de.talnolor.app.MainConfig.SearchMethod

object DataSourceFactory {
	/**
	 * Because the when is used as an expression, it must cover every SearchMethod.
	 */
	fun createDataSource(application: Application, searchMethod: SearchMethod): SingleSourceConnectionRepository =
		when (searchMethod) {
			SearchMethod.ONLINE -> SingleSourceConnectionRepository(HciConnectionDataSource(application))
			SearchMethod.OFFLINE -> SingleSourceConnectionRepository(KernelConnectionDataSource(application))
			// Hybrid mode wraps both backends in one combined source.
			SearchMethod.HYBRID -> SingleSourceConnectionRepository(CombinedDataSource(
				HciConnectionDataSource(application),
				KernelConnectionDataSource(application)
			))
		}

}
