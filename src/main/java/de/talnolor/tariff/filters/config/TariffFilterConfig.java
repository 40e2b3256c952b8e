package de.talnolor.tariff.filters.config;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.proguard.KeepFields;

import java.io.InputStream;
import java.util.List;

/**
 * Holds the parsed filter config; the outer list groups filters, the inner list holds the filters
 * of one group.
 */
@KeepFields
public class TariffFilterConfig {

    /**
     * When assets should be loaded instead of resources, this is the file to open from the assets directory.
     * Only for tests!
     */
    private static String assetTestFileName;

    /**
     * groups of filters
     */
    private List<List<TariffFilter>> filters;

    /**
     * Reads the bundled raw resource unless a test asset name was set, then loads "assets/<name>"
     * from the class loader, which yields null if the file is absent. The caller owns and must
     * close the stream.
     */
    public static InputStream openConfigStream(Context context) {
        if (assetTestFileName == null) {
            return context.getResources().openRawResource(R.raw.haf_tariff_filters);
        }
        else {
            return TariffFilterConfig.class.getClassLoader().getResourceAsStream("assets/" + assetTestFileName);
        }
    }

    public final List<List<TariffFilter>> getFilters() {
        return filters;
    }

}
