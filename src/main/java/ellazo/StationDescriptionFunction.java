/*
 * Function that turns station table request parameters into their option description text, using
 * the holder's context and resources.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.content.res.Resources;

import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.StationTableOptionDescriptionProvider;

public final class StationDescriptionFunction implements Function1 {

    public final StationTableHolder holder;

    public StationDescriptionFunction(StationTableHolder stationTableHolder) {
        this.holder = stationTableHolder;
    }

    @Override // ellazo.Function1
    public final Object invoke(Object obj) {
        RequestParams it = (RequestParams) obj;
        StationTableHolder holder = this.holder;
        String description = null;
        // A null argument yields null rather than a text. Otherwise the provider built from the
        // parameters feeds buildDescriptionText, and the result is converted to a String.
        if (it != null) {
            Context context = holder.context;
            StationTableOptionDescriptionProvider stationTableOptionDescriptionProvider = new StationTableOptionDescriptionProvider(context, it);
            Resources resources = context.getResources();
            description = OptionDescriptionView.buildDescriptionText(stationTableOptionDescriptionProvider, resources).toString();
        }
        return description;
    }
}
