/*
 * Asks for confirmation before deleting a favorite smart location. On a yes, it removes the
 * favorite from the view model, keeps the removed entry as the candidate, clears the favorite flag
 * and fires the saved event.
 */
package ellazo

import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

class AskAndDeleteSmartLocationAction(val controller: TakeMeThereController) {

    suspend fun askAndDelete() {
        val dialogMessage = controller.deleteConfirmText
        val positiveLabel = controller.positiveLabel
        val negativeLabel = controller.negativeLabel
        // waits for the first answer to the delete confirmation
        val areYouSureIWantToDelete = callbackFlow { IsConfirmedJob(controller, dialogMessage, positiveLabel, negativeLabel).run(this) }.first()
        if(areYouSureIWantToDelete){
            val viewModel = controller.viewModel
            // If removeFavorite returns null, the candidate keeps its old value, but the flag and
            // the saved event are still updated.
            viewModel.removeFavorite()?.also {
                viewModel.candidate = it
            }
            viewModel.isFavorite = false
            viewModel.mutableSaved.setEvent()
        }

    }
}
