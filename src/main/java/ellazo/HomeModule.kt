package ellazo

import de.talnolor.utils.Text

/**
 * A module of the home screen. The kinds that HOME_MODULE names ([HomeModuleRegistry]) and the
 * views that show them (HomeModuleView, whose view id stands for the id) are both modules; the id
 * keys a module in the saved order.
 */
interface HomeModule {
    val id: Int

    /** The module's name, as the home screen editor lists it. */
    val title: Text

    fun setModuleEnabled(enabled: Boolean)

    /** Whether the home screen shows the module or lists it as hidden. */
    enum class State { VISIBLE, INVISIBLE }
}
