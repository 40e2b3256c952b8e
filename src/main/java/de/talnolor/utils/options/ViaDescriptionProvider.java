/*
 * Lists the via stops of a RequestParams2 request as one line, with each stop shown by its
 * smart-location title and stops joined with the options divider. Any other request type, or a
 * suppressed provider, yields an empty string. A stay duration follows a stop only when the
 * VIA_DURATION_ENABLED config flag is on and the duration is positive.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.StringUtils;

import ellazo.TalnolorRequest;
import ellazo.RequestParams2;

/**
 * Renders the description for connection via stations.
 */
public class ViaDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final RequestParams2 viaRequest;
    public final boolean suppressed;

    public ViaDescriptionProvider(Context context, TalnolorRequest request, boolean suppressed) {
        this.context = context;
        // Other request types leave null here, which getOptionsDescription treats as nothing to
        // show.
        this.viaRequest = request instanceof RequestParams2 ? (RequestParams2) request : null;
        this.suppressed = suppressed;
    }

    @Override
    public String getOptionsDescription() {
        if (viaRequest == null || suppressed) {
            return "";
        }

        StringBuilder description = new StringBuilder();

        // Slots are read up to the configured maximum and empty ones are skipped, so a gap between
        // vias adds no extra divider.
        for (int i = 0; i < MainConfig.instance.getMaxVias(); i++) {
            Location via = viaRequest.getVia(i);

            if (via != null) {
                if (description.length() > 0) {
                    description.append(context.getString(R.string.haf_options_divider));
                }
                description.append(context.getString(R.string.haf_via_description, SmartLocationKt.asSmart(via).getTitle()));
                int viaDuration = viaRequest.getViaDuration(i);
                if (MainConfig.instance.getBoolean("VIA_DURATION_ENABLED", false) && viaDuration > 0) {
                    description.append(" ").append(context.getString(R.string.haf_via_duration_description, StringUtils.formatDurationMinutes(context, viaDuration)));
                }
            }
        }

        return description.toString();
    }

}
