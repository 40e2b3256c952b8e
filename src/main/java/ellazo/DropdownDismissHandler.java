/*
 * When the exposed dropdown's popup closes, it tells the delegate to skip its next click, records
 * when the popup closed, and marks the dropdown as hidden.
 */
package ellazo;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissHandler implements AutoCompleteTextView.OnDismissListener {

    public final ExposedDropdownMenuDelegate dropdown;

    public DropdownDismissHandler(ExposedDropdownMenuDelegate exposedDropdownMenu) {
        this.dropdown = exposedDropdownMenu;
    }

    @Override
    public final void onDismiss() {
        ExposedDropdownMenuDelegate dropdown = this.dropdown;
        dropdown.skipNextClick = true;
        dropdown.lastTouchTime = System.currentTimeMillis();
        dropdown.setDropdownShown(false);
    }
}
