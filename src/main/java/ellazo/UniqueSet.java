package ellazo;

import java.util.LinkedHashSet;

public final class UniqueSet {

	/**
	 * An insertion-ordered set of distinct items, exposed as a public field.
	 */
	public final LinkedHashSet items = new LinkedHashSet<>();
}
