/*
 * A Function1 whose behaviour is chosen by the type code. With type 0, data is a BaseFragment and
 * the argument is a ContainerActions; the fragment is opened as a page entry in the main
 * container, and Unit is returned. Any other type code treats data as a Connection and returns the
 * title of its arrival stop's location, in its smart form.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import android.widget.TextView;

import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;

public final class ConnectionFieldProvider implements Function1 {

    public final int type;
    public final Object data;

    public ConnectionFieldProvider(int i, Object obj) {
        type = i;
        data = obj;
    }

    @Override
    public final Object invoke(Object t) {
        switch (type) {
            case 0: {
                BaseFragment screen = (BaseFragment) data;
                ((ContainerActions) t).runForMainContainer(() -> new TalnolorNavigation.Entry.PageEntry(screen));
                return Unit.INSTANCE;
            }
            default: {
                Connection connection = (Connection) data;
                TextView view = (TextView) t;
                int i = ConnectionHistoryItemView.CONNECTION_TYPE;
                return SmartLocationKt.asSmart(connection.getArrivalStop().getLocation()).getTitle();
            }
        }
    }
}
