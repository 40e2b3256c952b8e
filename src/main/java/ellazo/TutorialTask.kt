/*
 * Priority task that shows a tutorial dialog at most once per configured tutorial ID and suspends
 * until the dialog is dismissed. Config enables it; the app-update setting suppresses it unless
 * ignoreAppUpdate is true, and so does a stored ID equal to the current one.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class TutorialTask(
  private val ignoreAppUpdate: Boolean
) : PriorityTask(Priority.TUTORIAL) {
  override suspend fun run(activity: AppCompatActivity) {
    val store = PreferenceStore.getStore("firststart")
    var shouldShowTutorial = MainConfig.instance.getBoolean("TUTORIAL_ENABLED", false)
    if (!ignoreAppUpdate && MainConfig.instance.getBoolean("TUTORIAL_IGNORE_APP_UPDATE", false)) {
      shouldShowTutorial = false
    }

    // Example: if TUTORIAL_ID is unset, a stored "1" suppresses the tutorial.
    if (store.containsKey("tutorialShown")
        && store.get("tutorialShown") == MainConfig.instance.getString("TUTORIAL_ID", "1")
    ) {
      shouldShowTutorial = false
    }

    // The ID is saved before showing, so the tutorial counts as seen even if the dialog is
    // cancelled.
    if (shouldShowTutorial) {
      store.put(
        "tutorialShown", MainConfig.instance.getString("TUTORIAL_ID", "1")
      )
    }

    if (shouldShowTutorial) {
      withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<DialogInterface> {
          val dialog = TutorialDialog(activity)
          dialog.setOnDismissListener { dialog ->
            it.resume(dialog)
          }
          dialog.show()
          // Cancelling the coroutine dismisses the dialog.
          it.invokeOnCancellation {
            dialog.dismiss()
          }
        }
      }
    }
  }
}
