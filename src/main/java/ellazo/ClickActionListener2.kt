package ellazo

import android.view.View

class ClickActionListener2(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        // Kind 0 expects a ClearableInput target; every other kind expects an
        // OnboardingFavoritePage.
        when (kind) {
            0 -> {
                val input = this.target as ClearableInput
                val editText = input.editText
                // Without an edit text nothing is cleared and no clear callback fires.
                if (editText != null) {
                    editText.text?.clear()
                    input.onInputCleared()
                }
            }
            else -> (this.target as OnboardingFavoritePage).permissionsHandler.requestPermissions()
        }
    }
}
