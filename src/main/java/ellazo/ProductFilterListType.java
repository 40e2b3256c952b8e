/*
 * Gson TypeToken subclass that captures the generic type List of ProductFilter subtypes, so Gson
 * can read the full type at runtime.
 */
package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.data.ProductFilter;

import java.util.List;

public final class ProductFilterListType extends TypeToken<List<? extends ProductFilter>> {
}
