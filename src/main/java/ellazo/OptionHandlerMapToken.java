/*
 * Gson type token that captures the generic type Map<String, ? extends HciOptionHandler<?>> for
 * use at runtime.
 */
package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.hci.handler.options.HciOptionHandler;

import java.util.Map;

public final class OptionHandlerMapToken extends TypeToken<Map<String, ? extends HciOptionHandler<?>>> {
}
