/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once by reflection and
 * keeps it, or keeps null if the lookup throws anything.
 */
package ellazo;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorCompat {
	public static final Method setRemoveOnCancelPolicyMethod;

	static {
		Method method;

		try {
			method = ScheduledThreadPoolExecutor.class.getMethod(
					"setRemoveOnCancelPolicy", Boolean.TYPE);
		} catch (Throwable t) {
			method = null;
		}

		setRemoveOnCancelPolicyMethod = method;
	}
}
