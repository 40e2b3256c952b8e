/*
 * Sets up the owning screen each time the observed push subscription changes. A non-null value
 * installs a NavigationHelper built from the value and the screen's scope name, then loads the
 * value into the fragment-scoped PushEditViewModel. A null value instead posts ScreenAction(2,
 * owner) to the screen's view and stops.
 */
package ellazo

import de.talnolor.app.MainConfig
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.app.dataflow.ScopedViewModelHost
import de.talnolor.app.dataflow.fragmentViewModelProvider
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushAbo

internal class AboChangeObserver(private val owner: MainActivityHost) : Observer<PushAbo?> {
    override fun onChanged(abo: PushAbo?) {
        if (abo != null) {
            // The screen's own view model scope, handed on to the screens it opens.
            val fragment = ScopedViewModelHost.getScopeName(owner)
            owner.presenter = NavigationHelper(abo, fragment)
            val mPushEditViewModel = fragmentViewModelProvider(owner).get(PushEditViewModel::class.java)
            mPushEditViewModel.loadAbo(abo, false)
            // The edit action is added for every subscription that is not a ConnectionPushAbo. For
            // a ConnectionPushAbo it is added only while PUSH_HIDE_SINGLE_PUSH_OPTIONS is false,
            // which is the default when the key is absent.
            if ((abo !is ConnectionPushAbo) || !MainConfig.instance.getBoolean("PUSH_HIDE_SINGLE_PUSH_OPTIONS", false)) {
                owner.addSimpleMenuAction(
                    R.string.haf_text_push_edit,
                    0,
                    EditPushAction(owner, abo)
                )
            }
        } else {
            // requireView throws if the screen has no view at this point. Posting runs the action
            // later on the view's message queue rather than inside this callback.
            owner.requireView().post(ScreenAction(2, owner))
            return
        }
    }

}
