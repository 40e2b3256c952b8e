package ellazo;

import kotlin.jvm.functions.Function1;

public final class ValueExtractor implements Function1 {
	@Override
	public final Object invoke( Object s ) {

		// Returns the holder's value field for a ValueHolder argument, or null when the argument
		// is null.
		ValueHolder holder = (ValueHolder) s;
		if (s != null) {
			s = holder.value;
			return s;
		}
		return null;
	}
}
