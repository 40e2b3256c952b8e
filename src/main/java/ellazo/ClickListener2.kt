/*
 * One click listener serves two actions picked by type, and arg and target are cast to different
 * types depending on that choice.
 */
package ellazo

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.Unit

public class ClickListener2(
    @JvmField public val type: Int,
    @JvmField public val arg: Any,
    @JvmField public val target: Any,
) : View.OnClickListener {
  public override fun onClick(view: View?): Unit {
    when (type) {
      0 -> {
        val decoded: String = arg as String
        // Type 0 passes arg as the first argument of TicketWebScreen.createScreen and shows the
        // result through the target screen's navigation.
        val screen: TicketWebOverviewScreen = target as TicketWebOverviewScreen
        val ticketWebScreen: TicketWebScreen =
            TicketWebScreen.createScreen(decoded, "", "", null, null, false)
        val navigation: ScreenNavigation = getScreenNavigation(screen)
        navigation.showScreen(ticketWebScreen, null, 7)
        return
      }
      else -> {
        // Any type other than 0 lands here, so arg must be a DialogHolder and target a
        // continuation, or the casts throw ClassCastException.
        val field: DialogHolder = arg as DialogHolder
        val continuation: Continuation<SelectFromDropInResponse> = target as
            Continuation<SelectFromDropInResponse>
        // The dialog is dismissed before the waiting coroutine resumes; a null dialog is skipped.
        field.dialog?.dismiss()
        continuation.resumeWith(Result.success(SelectFromDropInResponse.INSERT_AS_DESTINATION))
        return
      }
    }
  }
}
