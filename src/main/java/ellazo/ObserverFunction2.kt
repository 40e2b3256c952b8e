package ellazo

import androidx.lifecycle.Observer

/**
 * Kind 0: the station board request's options button is shown activated while the request has
 * options that the user set ([StationTableViewModel.hasOptions]).
 */
class ObserverFunction2(private val target: Any, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (kind) {
            0 -> (target as StationTableFragment).optionsButton?.isActivated = value == true
        }
    }
}
