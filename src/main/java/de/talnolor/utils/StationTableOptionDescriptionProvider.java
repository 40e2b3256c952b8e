/*
 * Builds the summary text of the station table request options. Each call loads the UI option
 * definitions from a raw resource, then delegates to a provider created by
 * OptionDescriptionProviderFactory with the stored request parameters.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.android.stationtable.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.request.options.ui.OptionUiGroup;
import de.talnolor.utils.options.OptionDescriptionProviderFactory;
import de.talnolor.utils.options.RequestOptionsUtils;

import ellazo.RequestParams;

public class StationTableOptionDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final RequestParams requestOptions;

    public boolean alwaysShowProducts;


    public StationTableOptionDescriptionProvider(Context context, RequestParams requestOptions) {
        this.context = context;
        this.requestOptions = requestOptions;
        // This is only the initial value; setAlwaysShowProducts changes what later
        // getOptionsDescription calls pass on.
        this.alwaysShowProducts = MainConfig.instance.isProductsDescriptionAlwaysShown(requestOptions);
    }

    @Override
    public String getOptionsDescription() {

        // Loaded again on every call rather than cached, so each description reflects the current
        // definitions and the current alwaysShowProducts.
        OptionUiGroup optionUiGroup = RequestOptionsUtils.getUiDefinitions(context, R.raw.haf_gui_station_table_options);

        OptionDescriptionProvider optionDescriptionProvider = OptionDescriptionProviderFactory.createDescriptionProvider(context, optionUiGroup,
                requestOptions, alwaysShowProducts, false);
        return optionDescriptionProvider.getOptionsDescription();
    }

    public void setAlwaysShowProducts(boolean alwaysShowProducts) {
        this.alwaysShowProducts = alwaysShowProducts;
    }
}
