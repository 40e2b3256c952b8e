package ellazo

import android.os.Bundle
import android.view.View

/**
 * One listener class serves two targets; type selects the branch, so each constructor must set a
 * matching type.
 */
class ConnectionClickListener : View.OnClickListener {
    val type: Int
    val position: Int

    val target: Any

    constructor(position: Int, target: KidsAppDetailsScreen) {
        this.type = 0
        this.position = position
        this.target = target
    }

    constructor(target: OptionsAdapter, position: Int) {
        this.type = 1
        this.target = target
        this.position = position
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val screen = target as KidsAppDetailsScreen
                val nextScreen = KidsAppNavigateScreen()
                val args = Bundle()
                args.putInt("ARG_CONNECTION_INDEX", position)
                nextScreen.setArguments(args)
                val navigator = TalnolorNavigationProvider.getNavigator(screen)
                // Position reaches the next screen only through the "ARG_CONNECTION_INDEX"
                // argument.
                navigator.navigateTo(nextScreen, null, 7)
            }
            else -> {
                val adapter = target as OptionsAdapter
                // Does nothing when no option listener is set.
                adapter.durationListener?.onViaSelected(position)
            }
        }
    }
}
