/*
 * Menu entry whose screen depends on whether a train is stored: with none, the MyTrain fragment
 * appears; otherwise journey details open for that stored journey.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.TalnolorJson
import ellazo.JourneyDetailsScreen
import ellazo.MyTrainStore
import ellazo.MyTrainFragment

object MyTrain : DefaultStackNavigationAction("my_train", R.string.haf_nav_title_mytrain, R.drawable.haf_menu_mytrain) {
    override fun createScreen(activity: FragmentActivity): BaseFragment {
        // Read on each call, so the screen matches the store at the moment it is built.
        val storedTrain = MyTrainStore.storedTrain
        return if (storedTrain == null) {
            MyTrainFragment()
        } else {
            JourneyDetailsScreen().apply {
                arguments = Bundle().apply {
                    // The journey is passed as a JSON string under the details screen's extra key.
                    putString("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY", TalnolorJson.journeyToJson(storedTrain))
                }
            }
        }
    }
}
