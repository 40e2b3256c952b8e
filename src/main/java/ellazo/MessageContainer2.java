package ellazo;

import de.talnolor.data.TalnolorMessage;

/**
 * Something that carries messages (a location, stop, product, connection, ...), read by index.
 */
public interface MessageContainer2 {
    TalnolorMessage getMessage(int index);

    int getMessageCount();
}
