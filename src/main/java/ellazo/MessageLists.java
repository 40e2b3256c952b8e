package ellazo;

import de.talnolor.data.TalnolorMessage;

import java.util.ArrayList;

public interface MessageLists {

    /**
     * Collects the messages of a subject (and of the parts it holds) that a slot shows, in the
     * slot's order.
     */
    interface Filter {
        ArrayList<TalnolorMessage> collect(MessageContainer2 container);
    }
}
