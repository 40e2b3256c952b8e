package ellazo

import android.content.Context
import de.talnolor.android.R

/**
 * The possible options for a partial connection search.
 */
class PartialSearchOptions(val context: Context)
{
	/**
	 * The time spans for a partial connection search.
	 */
	val partialSearchValues: IntArray = context.resources.getIntArray(R.array.haf_partialsearch_values)
	/**
	 * Labels for each time span.
	 */
	val partialSearchLabels: Array<String> = Array(partialSearchValues.size) { i -> context.getString(R.string.haf_partialsearch_time_format,partialSearchValues[i]) }
	/**
	 * The maximum index for the values.
	 */
	val maxIndex = partialSearchValues.size-1
	/**
	 * The default index.
	 */
	val defaultIndex = context.resources.getInteger(R.integer.haf_partial_search_default_index)
}
