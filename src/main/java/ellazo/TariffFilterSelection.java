/*
 * Holds the chosen option for each tariff filter category, filled once at construction from every
 * filter in every group of the config. A persistent filter takes its stored default if that is
 * still one of its options. Otherwise the filter's own default option is used if valid, and
 * failing that the first option. A later filter with the same category overwrites an earlier one.
 * getSelectedIndex maps the choice back to its position.
 */
package ellazo;

import de.talnolor.tariff.filters.config.TariffFilter;
import de.talnolor.tariff.filters.config.TariffFilterConfig;

import java.util.HashMap;
import java.util.List;

public final class TariffFilterSelection {

    public final HashMap<String, String> selectedValues;
    public final SharedPreferencesStore defaults;

    public TariffFilterSelection(TariffFilterConfig tariffFilterConfig) {
        selectedValues = new HashMap<>();
        defaults = PreferenceStore.getStore("tariff_filter_defaults");

        for (List<TariffFilter> group : tariffFilterConfig.getFilters()) {
            for (TariffFilter filter : group) {
                selectedValues.put(filter.getCategory(), getValueForCategory(filter));
            }
        }
    }

    private String getValueForCategory(TariffFilter filter) {
        String defaultValue;
        if (filter.isPersistent()) {
            defaultValue = defaults.get(filter.getCategory());
            if (filter.getOptions().contains(defaultValue)) {
                return defaultValue;
            }
        }

        defaultValue = filter.getDefaultOption();
        if (filter.getOptions().contains(defaultValue)) {
            return defaultValue;
        }

        // A filter with an empty option list throws IndexOutOfBoundsException here.
        return filter.getOptions().get(0);
    }

    public final int getSelectedIndex(TariffFilter filter) {
        // Returns -1 when the category has no entry or its value is not among this filter's
        // options.
        return filter.getOptions().indexOf(selectedValues.get(filter.getCategory()));
    }
}
