/*
 * Function that ignores the list it is given and returns the repository's item for the captured
 * key.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import de.talnolor.data.history.PersistedHistoryRepository;

import java.util.List;

public final class HistoryItemLookup implements Function1 {
	public final PersistedHistoryRepository repository;
	public final Object key;

	public HistoryItemLookup(PersistedHistoryRepository repository, Object key) {
		this.repository = repository;
		this.key = key;
	}

	@Override
	public final Object invoke(Object p0) {
		List items = (List) p0;
		return this.repository.getItem(this.key);
	}
}
