/*
 * Empty TypeToken subclass that keeps the generic type HciOptionHandler<String> available to Gson
 * at runtime.
 */
package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.hci.handler.options.HciOptionHandler;

public final class StringOptionHandler extends TypeToken<HciOptionHandler<String>> {
}
