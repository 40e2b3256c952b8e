package ellazo

import android.content.Context

/**
 * The location search screen's view model: one source, the journey planner server's matches for
 * the input or, while offline mode is on, the offline kernel's ([ServiceFactory.create] picks the
 * repository); its suggestions are of type ONLINE or KERNEL.
 *
 * @param onlineMode        the search asks the server (false: the offline kernel)
 * @param showEmptyMessage  an empty result shows the empty text (false when other sources fill the
 *                          list)
 * @param filter            the value of the location filter sent with the match ([type] its kind)
 * @param type              the kind of the location filter, e.g. META (null: attribute filter)
 * @param restrictResults   not read
 */
class CombinedLocationSearchViewModel(
    context: Context,
    onlineMode: Boolean,
    showEmptyMessage: Boolean,
    filter: String?,
    type: String?,
    @Suppress("UNUSED_PARAMETER") restrictResults: String?
) : LocationSearchViewModel(context, SEARCH_DELAY_MILLIS, false, true, type, filter) {

    init {
        val source = if (onlineMode) SearchSuggestion.SuggestionType.ONLINE else SearchSuggestion.SuggestionType.KERNEL
        addSource(source, RepositorySearchJob(source, showEmptyMessage))
    }

    /** Searches the repository that [ServiceFactory] picks; 0 results asks for its default count. */
    inner class RepositorySearchJob(source: SearchSuggestion.SuggestionType, showEmptyMessage: Boolean) :
        LocationSearchJob(source, 0, showEmptyMessage) {
        override fun createRequest(options: LocationRequestParams): LocationSearchService =
            LocationSearchService(ServiceFactory.create(context), options)
    }

    companion object {
        const val SEARCH_DELAY_MILLIS: Int = 300
    }
}
