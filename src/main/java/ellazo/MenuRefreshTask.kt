/*
 * For kind 0, the title and active item go to the drawer when one exists; otherwise they go to the
 * activity and action bar. The bottom menu is then told which stack tag is current. The other kind
 * first refreshes GIS data blocking. It then resets the state and posts a UI update while holding
 * the state's own lock.
 */
package ellazo

/**
 * Kind 0 treats target as a TalnolorBaseActivity and refreshes its title and menu; any other kind
 * treats it as a NavigationState and finishes it.
 */
class MenuRefreshTask(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as TalnolorBaseActivity
                val currentFragmentInfo = activity.talnolorViewNavigation.getMainFragment()
                val drawerManager = activity.drawerManager
                // With a drawer present, the drawer shows the title and active item. Without one,
                // the activity title and the up button are set directly.
                if (drawerManager != null) {
                    drawerManager.setActiveItem(activity.talnolorViewNavigation.currentStack?.getTag())
                    if (currentFragmentInfo != null) {
                        drawerManager.setTitle(currentFragmentInfo.title)
                    }
                } else {
                    val title = currentFragmentInfo?.title
                    if (!android.text.TextUtils.isEmpty(title)) {
                        activity.setTitle(title)
                    } else {
                        de.talnolor.app.menu.NavigationActionProvider.getAction(activity.talnolorViewNavigation.currentStack?.getTag())
                            ?.let { navigationAction -> activity.setTitle(navigationAction.getTitle()) }
                    }

                    val supportActionBar = activity.supportActionBar
                    if (supportActionBar != null && activity.bottomMenuProvider != null) {
                        val stackState = activity.talnolorViewNavigation.stackStates[activity.talnolorViewNavigation.currentStack]
                        val operations = stackState?.operations
                        // The up arrow shows only with two or more operations on the current
                        // stack. A missing state or operation list counts as 0, and a single
                        // operation also hides it.
                        val operationCount = if (stackState == null || operations == null) 0 else operations.size
                        supportActionBar.setDisplayHomeAsUpEnabled(operationCount > 1)
                    }
                }

                activity.bottomMenuProvider?.onItemSelected(
                    activity,
                    activity.talnolorViewNavigation.currentStack?.getTag(),
                )
            }

            else -> {
                val navigationState = target as NavigationState
                navigationState.connection?.let { stackInfo ->
                    kotlinx.coroutines.runBlocking { refreshGisBlocking(navigationState.context, stackInfo) }
                }

                synchronized(navigationState) {
                    navigationState.resetState()
                    navigationState.isLoading = false
                    de.talnolor.utils.runOnUiThread(
                        NavigationStateUpdate(0, navigationState),
                    )
                }
            }
        }
    }
}
