package ellazo

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.dataflow.activityScope
import de.talnolor.app.dataflow.identityKey
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.tooltip.TooltipManager
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.livedata.bindVisibility
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.MemoryLeakFragmentCounter
import java.util.LinkedList
import java.util.Vector

open class BaseFragment : Fragment() {

    /**
     * @return <code>null</code> if this fragment should not cause a title change
     */
    open var title: String? = null

    internal var tooltipBuilder: TooltipManager? = null

    /**
     * Set by a screen that is shown inside another screen (a history list in its tabs).
     */
    var embedded = false

    /** Set by a screen that offers going back from it (the event details). */
    var canGoBack = false

    /** Set by a screen that is the first of its navigation stack (the network maps). */
    var isRootScreen = false

    /** Set by a screen once it is attached to its activity (the login screen). */
    @JvmField var isAttached = false

    open fun getTooltipBuilder(): TooltipManager? {
        val activity = activity
        val isTalnolorActivity = activity is TooltipHost
        val window = if (isTalnolorActivity) activity?.window else null
        // Only created once and only for activities that are TooltipBuilderFactory with a window;
        // otherwise null is returned and a later call retries.
        if (tooltipBuilder == null && isTalnolorActivity && window != null) {
            tooltipBuilder = (activity as TooltipHost).getTooltipManager(window)
        }
        return tooltipBuilder
    }

    /**
     * Returns the permissions request used to request permissions from this fragment
     *
     * @see .onPermissionsResult
     */
    var permissionsRequest: ActivityResultLauncher<Array<String>>? = null
        private set

    /**
     * Vector is synchronized, since actions can be added off the UI thread while the menu reads
     * them.
     */
    private val menuActions = Vector<MenuAction>()

    var defaultMenuActionsEnabled = false

    init {
        // Retained across configuration changes, so queued actions and menu actions survive a
        // rotation.
        retainInstance = true
        setHasOptionsMenu(true)
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    /**
     * Adds a [MenuAction] to the menu of this fragment.
     * An equal action that was already added is replaced.
     *
     * @param menuAction The action that should be added to the menu
     * @return the given menu action
     */
    open fun addMenuAction(menuAction: MenuAction): MenuAction {
        // Relies on equals of the action, so an equal action replaces the old one in place and
        // keeps its menu position.
        val index = menuActions.indexOf(menuAction)
        if (index >= 0) {
            menuActions[index] = menuAction
        } else {
            menuActions.add(menuAction)
        }
        // The menu is rebuilt on the UI thread because actions may be added from any thread.
        runOnUiThread(MenuChangedRunnable(this))
        return menuAction
    }

    open fun addSimpleMenuAction(id: Int, icon: Int, priority: Int, r: Runnable): SimpleMenuAction {
        return addSimpleMenuAction(id, id, icon, priority, r)
    }

    open fun addSimpleMenuAction(id: Int, titleResId: Int, icon: Int, priority: Int, r: Runnable): SimpleMenuAction {
        val action: SimpleMenuAction = SimpleMenuAction(r, id)
        action.setTitleResId(titleResId)
        action.setIconResId(icon)
        action.setPriority(priority)
        addMenuAction(action)
        return action
    }

    open fun addSimpleMenuAction(id: Int, priority: Int, r: Runnable): SimpleMenuAction {
        return addSimpleMenuAction(id, 0, priority, r)
    }

    /**
     * Binds this fragment to the viewmodel-scope of the given fragment by
     * storing that scope's key in this fragment's arguments.
     *
     * @param fragment the fragment whose viewmodel-scope is used as parent scope
     */
    open fun bindToScope(fragment: BaseFragment) {
        // Arguments may be unset on a fresh fragment; a bundle is created so the key can be
        // stored.
        if (arguments == null) {
            arguments = Bundle()
        }
        requireArguments().putString("TalnolorView.ARG_PARENT_VIEW_MODEL_SCOPE", fragment.identityKey)
    }

    open fun disableTrm() {
        if (arguments == null) {
            arguments = Bundle()
        }
        requireArguments().putBoolean("TalnolorView.ARG_DISABLE_TRM", true)
    }

    open fun getParentViewModelScope(): String? = arguments?.getString("TalnolorView.ARG_PARENT_VIEW_MODEL_SCOPE")

    /**
     * Does what the back hardware key on the device would do.
     */
    fun handleBackAction() {
        requireActivity().onBackPressed()
    }

    /**
     * If this returns true, the fragment has to handle the onBack-event itself, e.g. using
     * {@code requireActivity().getOnBackPressedDispatcher()}.
     *
     * @return Whether the back action should be run in talnolor own logic
     */
    open fun hasInternalBackStates(): Boolean {
        return false
    }

    /**
     * Indicates if a default app bar menu should be shown in addition
     * to the [MenuAction]s declared in this BaseFragment instance.
     */
    open fun hasDefaultMenuActions(): Boolean = defaultMenuActionsEnabled

    /**
     * Indicates which parts of Talnolor UI should be visible when this view is shown.
     *
     * @return a state object used to manage visibilities of Talnolor UI
     */
    open fun getAppBarState(): AppBarState? = null

    fun interface BackPressHandler {
        /**
         * @return false if the caller should call onBackPressed on its superclass
         */
        fun run(): Boolean
    }

    /**
     * Override this method to react to the results of the permissions request started by this fragment
     *
     * @see .getPermissionsRequest
     */
    open fun onPermissionsResult(ignored: Map<String, Boolean>) {}

    /**
     * Indicates whether the bottom navigation bar should be shown when this fragment's view is shown.
     * By default returns true.
     *
     * @return whether to show the bottom navigation bar
     */
    open fun supportsBottomNavigation(): Boolean {
        return true
    }

    /**
     * Indicates whether the navigation drawer should be accessible when this fragment's view is shown.
     * By default returns true.
     *
     * @return boolean value for refers navigation drawer
     * @see .supportsBottomNavigation
     */
    open fun supportsNavigationDrawer(): Boolean {
        return true
    }

    open fun supportsNavigationBanner(): Boolean {
        return true
    }

    open fun setTitle(titleResId: Int) {
        runWhenContextReady(SetTitleRunnable(this, titleResId))
    }

    private val pendingActions = LinkedList<Runnable>()

    /**
     * Without a context the action is deferred until onAttach; it then runs once, in queue order.
     */
    fun runWhenContextReady(runnable: Runnable) {
        if (context == null) {
            pendingActions.add(runnable)
        } else {
            runnable.run()
        }
    }

    val backPressCallback = BackPressCallback()

    fun setBackPressHandler(handler: BackPressHandler?) {
        runWhenContextReady(SetBackPressHandlerRunnable(this, handler))
    }

    /**
     * Indicates whether the top navbar is hidden when this fragment's view is shown.
     * By default returns false.
     */
    open fun hidesAppBarOnShow(): Boolean {
        return false
    }

    /**
     * Updates the app bar, unless this is disabled in the fragment's arguments.
     */
    fun updateAppBar() {
        // Fragments flagged by disableTrm never touch the app bar.
        if (arguments?.getBoolean("TalnolorView.ARG_DISABLE_TRM", false) == true) return
        val activity = activity ?: return
        val appBarState = getAppBarState()
        if (appBarState != null) {
            runOnUiThread(ApplyAppBarStateRunnable(0, activity, appBarState))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        permissionsRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionsResultCallback(this))
        // Drains actions queued while no context existed, in the order they were queued; an empty
        // queue ends the loop.
        while (true) {
            val runnable = pendingActions.poll() ?: return
            runnable.run()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the app bar is rebuilt after the configuration change has been applied to the
        // views.
        Handler(Looper.getMainLooper()).post {
            updateAppBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateAppBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        if (activity != null) {
            val appBarState = getAppBarState()
            if (appBarState != null) {
                runOnUiThread(ResetAppBarStateRunnable(appBarState, activity))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        getTooltipBuilder()?.apply {
            // Pending tooltips are dropped together with the visible one, so none pops up after
            // resuming.
            if (currentTooltip != null) {
                hideCurrent()
                pending.clear()
            }
        }
        // Disabled while paused so a hidden fragment never consumes back presses.
        backPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        view?.doOnLayout(TooltipDismissListener(this))
        // Enabled only when a handler exists; otherwise back presses go straight to the activity.
        backPressCallback.isEnabled = backPressCallback.handler != null && isResumed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity no menu is installed.
        val menuHost: MenuHost = activity ?: return
        // Bound to the view lifecycle and RESUMED state, so the menu entries appear only while the
        // view is resumed.
        menuHost.addMenuProvider(MenuProviderImpl(), this.viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Shows the view while liveData holds true, for as long as the screen's view lives (BindingUtils'
     * bindVisibility with the view's lifecycle owner); a null view is skipped.
     */
    fun <T : Boolean> bindVisibility(view: View?, liveData: LiveData<T>) {
        view?.bindVisibility(viewLifecycleOwner, liveData)
    }

    /**
     * Shows liveData's text in the view for as long as the screen's view lives; a null view is skipped.
     */
    @JvmName("bindViewText")
    fun <T : CharSequence?> bindText(view: TextView?, liveData: LiveData<T>) {
        view?.let { liveData.observe(viewLifecycleOwner) { text -> it.text = text } }
    }

    @JvmName("bindViewVisibility")
    fun <T : Boolean> View.bindVisibility(liveData: LiveData<T>) = bindVisibility(this, liveData)

    /**
     * Shows the progress bar while loading holds true; otherwise it takes no space.
     */
    fun bindProgressBar(progressBar: View?, loading: LiveData<Boolean>) {
        progressBar.bindVisibleOrGone(viewLifecycleOwner, loading)
    }

    open fun <T : ViewModel> provideGlobalScopedAndroidViewModel(viewModelClass: Class<T>, vmScope: String?): T {
        val ctx = requireActivity()
        val scopedFactory = ctx.activityScope(this, vmScope ?: identityKey)
        val provider = ViewModelProvider(
            scopedFactory,
            ViewModelProvider.AndroidViewModelFactory(ctx.application)
        )
        return provider.get(viewModelClass)
    }

    /**
     * Removes the given fragment menu action
     *
     * @param menuAction The action to be removed
     */
    open fun removeMenuAction(menuAction: MenuAction?) {
        // A null action is ignored and causes no menu refresh.
        if (menuAction != null) {
            menuActions.removeElement(menuAction)
            runOnUiThread(MenuChangedRunnable(this))
        }
    }

    open fun unbind() {
        arguments?.remove("TalnolorView.ARG_PARENT_VIEW_MODEL_SCOPE")
    }

    val navigator: FragmentStackController
        get() = (requireActivity() as FragmentStackHost).stackController

    /**
     * @return what the tracking records for this screen, or null for nothing
     */
    open fun getScreenTrackingData(): ScreenTrackingData? = null

    /** Returns the location that this screen shows, for TRM; null where the screen shows none. */
    open fun getTrmLocationInfo(): TrmLocationInfo? = null

    /**
     * Adds the menu actions of this fragment to the menu and runs the selected one.
     */
    private inner class MenuProviderImpl : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            synchronized(menuActions) {
                for (menuAction in menuActions) {
                    menuAction.addToMenu(menu)
                }
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return MenuAction.runSelectedAction(ArrayList(menuActions), menuItem)
        }
    }

    inner class BackPressCallback : OnBackPressedCallback(false) {
        var handler: BackPressHandler? = null

        override fun handleOnBackPressed() {
            val handler = handler
            // The handler returning true means it consumed the press; false hands it on to the
            // activity.
            if (handler != null && !handler.run()) {
                // Disabling first keeps the dispatcher from calling this callback again, which
                // would loop.
                isEnabled = false // disable before propagating to the activity
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = isResumed
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
