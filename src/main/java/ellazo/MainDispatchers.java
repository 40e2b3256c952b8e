/*
 * Picks the scheduler stored in mainDispatcher once, when the class loads, based on a system
 * property.
 */
package ellazo;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatchers {
	public static final Scheduler mainDispatcher;

	static {
		int propsInit = SystemProps.DEFAULT;
		String systemProp = null;
		try {
			systemProp = System.getProperty( "kotlinx.coroutines.main.delay" );
		} catch (SecurityException ignored) {
		}
		Scheduler immediate;
		// A missing property, a property that cannot be read, or any value other than true selects
		// the default scheduler. Only true tries the main dispatcher, and even then the default
		// scheduler is used when the main dispatcher is not a Scheduler.
		if (systemProp != null ? !Boolean.parseBoolean( systemProp ) : true) {
			immediate = DefaultScheduler.INSTANCE;
		} else {
			Dispatchers dispatchers = Dispatchers.INSTANCE;
			MainDispatcher main = DispatcherProvider.main;
			main.isMissing();
			immediate = !(main instanceof Scheduler) ? DefaultScheduler.INSTANCE : (Scheduler) main;
		}
		mainDispatcher = immediate;
	}
}
