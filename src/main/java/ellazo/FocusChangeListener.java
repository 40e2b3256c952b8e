/*
 * Copies focus into the delegate's endIconActivated flag and refreshes the dropdown. When focus is
 * lost, it also hides the dropdown and clears skipNextClick.
 */
package ellazo;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final ExposedDropdownMenuDelegate target;

    public FocusChangeListener(
            ExposedDropdownMenuDelegate target) {
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        this.target.endIconActivated = focused;
        this.target.refreshDropdown();
        if (!focused) {
            this.target.setDropdownShown(false);
            this.target.skipNextClick = false;
        }
    }
}
