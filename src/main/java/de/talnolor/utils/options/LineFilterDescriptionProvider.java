/*
 * Describes a request's journey line filter as an inclusive or exclusive word, a label, and the
 * filter lines joined by a comma separator. The text is empty when the request is not a
 * RequestParams2 or has no filter lines.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.OptionDescriptionProvider;

import ellazo.TalnolorRequest;
import ellazo.RequestParams2;

public class LineFilterDescriptionProvider implements OptionDescriptionProvider {

	public final Context context;
	public final RequestParams2 filterOption;

	public LineFilterDescriptionProvider(Context context, TalnolorRequest request) {
		this.context = context;
		this.filterOption = request instanceof RequestParams2 ? (RequestParams2) request : null;
	}

	@Override
	public String getOptionsDescription() {
		// The line array is fetched again for each check, so a null or empty array both return
		// before the builder runs.
		if (filterOption == null || filterOption.getJourneyFilterLines() == null || filterOption.getJourneyFilterLines().length == 0) {
			return "";
		}

		// The parts are joined with single spaces: mode word, label, then the line list.
		return new StringBuilder()
				.append(filterOption.isJourneyFilterLinesInclude() ? context.getString(R.string.haf_option_line_filter_inclusive) : context.getString(R.string.haf_option_line_filter_exclusive))
				.append(" ").append(context.getString(R.string.haf_option_line_filter_label)).append(" ")
				.append(ByteArrayTools.toString(filterOption.getJourneyFilterLines(), ","))
				.toString();
	}
}
