/*
 * Booking fragment for unlocking a bike. It inflates its layout, binds views to a lazily built
 * view model, and starts that model's update job. Observers on order, unlock-pending, loading,
 * executing and unlock-event data switch visibility and button state. Texts come from view model
 * values, and the unlock button gets a click listener.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel
import de.talnolor.utils.livedata.observeEvent

class NextbikeUnlockFragment : BookingFragment() {

    /**
     * JvmName renames the property getter to nextbikeViewModel, so it does not clash on the JVM
     * with the getViewModel override below.
     */
    @get:JvmName("nextbikeViewModel")
    val viewModel: NextbikeBookingDetailsViewModel by viewModels {
        // The factory is first called on first access and needs the activity, so the model is read
        // only once the fragment is attached.
        NextbikeBookingDetailsViewModelFactory(requireActivity().application, spfService())
    }

    /**
     * The override returns the same lazily created instance.
     */
    override fun getViewModel(): NextbikeBookingDetailsViewModel = viewModel

    override fun createContentView(inflater: LayoutInflater, container: ConstraintLayout?): View {
        // attachToRoot is false, so the inflated view is returned rather than added to container.
        // Inside apply, findViewById searches only this new view.
        return inflater.inflate(R.layout.haf_screen_nextbike_unlock, container, false).apply {
            updateOrderOrEntitlement()
            setupSupportButton(findViewById(R.id.button_msp_support))
            observeSupportLink(findViewById(R.id.button_tutorial))
            val lockCodeText = findViewById<TextView>(R.id.text_lock_code)
            val enterCodeText = findViewById<TextView>(R.id.text_unlock_hint)
            // These views are typed nullable, and every use below goes through ?. or a constructor
            // parameter that takes the nullable view.
            val lockCodeGroup: View? = findViewById(R.id.group_lock_code)
            val lockCodeButton: Button? = findViewById(R.id.button_nextbike_unlock)
            val buttonProgressBar: ProgressBar? = findViewById(R.id.progressbar_nextbike_unlock)
            val fragmentProgressBar: ProgressBar? = findViewById(R.id.progressbar_nextbike_unlock_loading)
            val content: View? = findViewById(R.id.group_fixed_content)
            viewModel.order.observe(viewLifecycleOwner, Observer(ConnectionUpdateHandler(this@NextbikeUnlockFragment)))
            // These observers are bound to the view lifecycle, so they are removed when the view
            // is destroyed.
            viewModel.isUnlockPending.observe(viewLifecycleOwner, Observer(LockCodeVisibilityUpdater(lockCodeGroup)))
            viewModel.loading.observe(
                viewLifecycleOwner,
                Observer(LoadingVisibilityUpdater(fragmentProgressBar, content, lockCodeButton))
            )

            viewModel.executing.observe(
                viewLifecycleOwner, Observer(ButtonStateUpdater(lockCodeButton, buttonProgressBar))
            )
            // The handler gets both the fragment and the inflated view, which is this inside
            // apply.
            viewModel.unlockEventLiveData.observeEvent(
                viewLifecycleOwner,
                observer = UnlockEventHandler(this@NextbikeUnlockFragment, this)
            )

            lockCodeText.bindText(viewModel.vehicleCode)
            enterCodeText.bindText(viewModel.enterCodeLabel)
            lockCodeButton?.bindText(viewModel.openLockLabel)
            lockCodeButton?.setOnClickListener(UnlockButtonClickListener(0, this@NextbikeUnlockFragment))
            // Runs each time the content view is created, after all observers and bindings are set
            // up.
            viewModel.startUpdateJob()
        }
    }
}
