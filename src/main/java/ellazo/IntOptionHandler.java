package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.hci.handler.options.HciOptionHandler;

/**
 * Carries the generic type HciOptionHandler of Integer so it is kept at runtime.
 */
public final class IntOptionHandler extends TypeToken<HciOptionHandler<Integer>> {
}
