package ellazo

import android.content.Context
import de.talnolor.tariff.filters.config.TariffFilter
import de.talnolor.utils.getResourceStringByName
import java.util.Locale

/**
 * Texts of a tariff filter row, from the strings named after the filter's category and
 * options (lower case): haf_tariff_filter_<category> for the label and
 * haf_tariff_filter_option_<category>_<option> for each option; without such a string the key
 * itself is shown.
 */
object TariffFilterText {

    fun labelFor(context: Context, filter: TariffFilter): String =
        context.getResourceStringByName(name("haf_tariff_filter_%s", filter.category), filter.category) ?: filter.category

    fun optionsFor(context: Context, filter: TariffFilter): List<String> = filter.options.map { option ->
        context.getResourceStringByName(name("haf_tariff_filter_option_%s_%s", filter.category, option), option) ?: option
    }

    private fun name(format: String, vararg keys: String): String = String.format(format, *keys).lowercase(Locale.ROOT)
}
