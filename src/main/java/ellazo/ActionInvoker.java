/*
 * Wraps a call to BaseDao.DefaultImpls.remove for a fixed dao and key as a one-argument function,
 * passing the invoke argument on as the Continuation.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function1 {
	public final EntitlementDao target;

	public final String key;

	public ActionInvoker(EntitlementDao target, String key) {
		this.target = target;
		this.key = key;
	}

	@Override
	public final Object invoke(Object param) {
		return BaseDao.DefaultImpls.remove(target, key, (Continuation) param);
	}
}
