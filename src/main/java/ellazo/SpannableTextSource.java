package ellazo;

/**
 * The realtime messages about one subject (a stop, a journey, a connection) as the items of a
 * CustomListView; {@link #getDescription()} gives their text for accessibility.
 *
 * @param <T> the subject the messages belong to
 */
public abstract class SpannableTextSource<T> extends BaseListAdapter implements EventProvider {

    public int getItemCount() {
        return getCount();
    }
}
