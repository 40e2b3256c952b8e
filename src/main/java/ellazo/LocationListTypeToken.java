/*
 * Gson type token for JourneyProperty<OperationDays>; subclassing keeps the generic argument
 * available at runtime despite erasure.
 */
package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.data.JourneyProperty;
import de.talnolor.data.OperationDays;

public final class LocationListTypeToken extends TypeToken<JourneyProperty<OperationDays>> {}
