/*
 * Builds a text listing the anti-via locations of a request: one localized entry per location that
 * is set, separated by the options divider. The text is empty when the request is not a
 * RequestParams2 or no anti-via is set.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.utils.OptionDescriptionProvider;

import ellazo.TalnolorRequest;
import ellazo.RequestParams2;

public class AntiViaDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final RequestParams2 viaOption;

    public AntiViaDescriptionProvider(Context context, TalnolorRequest request) {
        this.context = context;
        // Any other request type leaves this null, which makes the description empty.
        viaOption = request instanceof RequestParams2 ? (RequestParams2) request : null;
    }

    @Override
    public String getOptionsDescription() {
        if (viaOption == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Checks each slot up to the configured maximum and skips empty ones, so gaps between set
        // anti-vias add no extra dividers.
        for (int i = 0; i < MainConfig.instance.getMaxAntiVias(); i++) {
            Location vi = viaOption.getAntiVia(i);
            if (vi != null) {
                // A divider goes before every entry except the first.
                if (sb.length() > 0) {
                    sb.append(context.getString(R.string.haf_options_divider));
                }

                sb.append(context.getString(R.string.haf_anti_via_description, vi.getName()));

            }
        }
        return sb.toString();
    }
}
