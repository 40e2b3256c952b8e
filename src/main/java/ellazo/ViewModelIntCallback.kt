/*
 * Callback that forwards non-null integers into the view model's value state and ignores null.
 */
package ellazo

import kotlin.Unit

class ViewModelIntCallback(val viewModel: ValueViewModel) : (Int?) -> Unit {
            override fun invoke(currentValue: Int?) {
                if (currentValue != null) {
                    viewModel.valueState.update(currentValue)
                }
            }
        }
