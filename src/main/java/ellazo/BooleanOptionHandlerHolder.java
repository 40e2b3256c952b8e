/*
 * Subclassing TypeToken lets Gson see the full generic type HciOptionHandler<Boolean> at runtime.
 */
package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.hci.handler.options.HciOptionHandler;

public final class BooleanOptionHandlerHolder extends TypeToken<HciOptionHandler<Boolean>> {

}
