/*
 * Reloads categories with caching enabled and then the content for the screen's context, one after
 * the other.
 */
package ellazo

suspend fun LineNetworkOverviewScreen.refreshView() {
    val categoryRequest = CategoryRequest()
    categoryRequest.cacheEnabled = true
    CategoryLoader.load(requireContext(), categoryRequest)
    ContentLoader.loadContent(requireContext())
}
