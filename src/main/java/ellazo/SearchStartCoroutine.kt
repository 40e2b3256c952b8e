package ellazo

import androidx.lifecycle.lifecycleScope
import de.talnolor.home.view.HomeModuleOneFieldSearchView
import kotlinx.coroutines.launch

suspend fun RequestResultHandler.startSearch(str: CharSequence?) {
    // A null input is passed on as null, never as an empty string.
    searchAndShow(str?.toString())
}

/** Searches what the view's input holds, in the lifecycle of its handler's activity. */
fun HomeModuleOneFieldSearchView.startSearch() {
    searchHandler.activity.lifecycleScope.launch { searchHandler.startSearch(searchInput.editText.text) }
}
