package ellazo

import androidx.lifecycle.Observer

/** Opens the screens that the map view model asks for on [fragment]'s navigator. */
class OpenScreenHandler(private val fragment: BaseFragment) : Observer<BaseFragment> {
    override fun onChanged(value: BaseFragment) {
        fragment.navigator.navigateTo(value, 7)
    }
}
