package ellazo

import de.talnolor.app.MainConfig
import android.os.Bundle
import android.view.View
import de.talnolor.app.menu.navigationactions.MyTrain

/**
 * @param variant 1: Fahrt als „Mein Zug“ übernehmen. Sonst: Dialog mit `true` bestätigen und schließen.
 */
class DialogActionClickListener(private val variant: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (variant) {
            1 -> {
                val target = target as JourneyDetailsScreen
                // Set before the branch, so the shared journey is stored whichever path the
                // setting picks.
                MyTrainStore.storedTrain = target.journey
                if (MainConfig.instance.getBoolean("TRAININFO_TAKE_AS_MY_TRAIN_SETS_START", false)) {
                    target.takeAsMyTrain()
                } else {
                    // Leaves the details screen first so the My Train screen replaces it instead
                    // of stacking on it; the journey is handed over as JSON under the details
                    // screen's extra key.
                    target.getNavigator().trimRoute()
                    val navigator = target.getNavigator()
                    val journey = target.journey
                    val screen = MyTrainJourneyScreen()
                    val bundle = Bundle()
                    bundle.putString("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY", TalnolorJson.journeyToJson(journey!!))
                    screen.arguments = bundle
                    navigator.navigateTo(screen, MyTrain, 12)
                }
            }
            else -> {
                // Any variant other than 1 needs a TrackingConsentDialog as target (its agree
                // button), otherwise this cast throws.
                val holder = target as TrackingConsentDialog
                holder.onResult.invoke(true)
                holder.dismiss()
            }
        }
    }

}
