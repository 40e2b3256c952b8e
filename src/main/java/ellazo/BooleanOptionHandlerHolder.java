package ellazo;

import de.talnolor.hci.handler.options.HciOptionHandler;

/**
 * Subclassing fixes HciOptionHandler<Boolean> in the class signature, where reflection can read it
 * despite erasure.
 */
public final class BooleanOptionHandlerHolder extends TypeCapture<HciOptionHandler<Boolean>> {

}
