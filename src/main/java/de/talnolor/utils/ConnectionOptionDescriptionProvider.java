package de.talnolor.utils;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.request.options.ui.OptionUiGroup;
import de.talnolor.utils.options.OptionDescriptionProviderFactory;
import de.talnolor.utils.options.RequestOptionsUtils;

import ellazo.TalnolorRequest;

/**
 * Describes the options set on a connection request, as the connection options screen defines
 * them.
 */
public class ConnectionOptionDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final TalnolorRequest request;

    /**
     * Leaves the vias out of the description (for screens that show them on their own).
     */
    public boolean excludeVias;

    public boolean alwaysShowProducts;

    /**
     * Set by the history's request rows for their shown text; the options' UI definitions hold no profile description,
     * so it changes nothing.
     */
    public boolean showProfileOptions;

    public ConnectionOptionDescriptionProvider(Context context, TalnolorRequest request) {
        this.context = context;
        this.request = request;
        // Read once from config in the constructor; the setter can override it later.
        this.alwaysShowProducts = MainConfig.instance.isProductsDescriptionAlwaysShown(request);
    }

    @Override
    public String getOptionsDescription() {
        // The option UI definitions are reloaded on every call, so the description reflects the
        // current request.
        OptionUiGroup optionUiGroup = RequestOptionsUtils.getUiDefinitions(context, R.raw.haf_gui_connection_options);

        OptionDescriptionProvider optionDescriptionProvider = OptionDescriptionProviderFactory.createDescriptionProvider(context, optionUiGroup,
                request, alwaysShowProducts, excludeVias);
        return optionDescriptionProvider.getOptionsDescription();
    }

    public boolean isAlwaysShowProducts() {
        return alwaysShowProducts;
    }

    public void setAlwaysShowProducts(boolean alwaysShowProducts) {
        this.alwaysShowProducts = alwaysShowProducts;
    }
}
