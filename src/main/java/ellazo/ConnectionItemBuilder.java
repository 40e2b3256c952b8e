package ellazo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list items of a connection: the subclass adds the items of each section in turn
 * (addItemsAt), reading a section and its neighbours through getSection.
 */
public abstract class ConnectionItemBuilder<T> {
    public final Context context;
    public final Connection connection;
    public final ItemActionFactory actionFactory;
    public final List<T> items = new ArrayList<>();

    protected ConnectionItemBuilder(Context context, Connection connection) {
        this.context = context;
        this.connection = connection;
        this.actionFactory = new ItemActionFactory(context);
    }

    /** Returns the section at the index, or null past either end of the connection. */
    public Section getSection(int index) {
        return index >= 0 && index < connection.getSectionCount() ? connection.getSection(index) : null;
    }

    public abstract void addItemsAt(int position);

    public List<T> getViewModelsForConnection() {
        items.clear();
        for (int i = 0; i < connection.getSectionCount(); i++) {
            addItemsAt(i);
        }
        return new ArrayList<>(items);
    }
}
