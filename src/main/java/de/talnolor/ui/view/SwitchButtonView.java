/*
 * A linear layout that acts as its own switch listener. Depending on one flag, a change of the
 * switch either enables or disables the whole view, or is forwarded to an outside listener.
 * setEnabled only passes the call through to LinearLayout.
 */
package de.talnolor.ui.view;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class SwitchButtonView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public boolean disableWithSwitch;
    public CompoundButton.OnCheckedChangeListener checkedChangedListener;

    protected SwitchButtonView() {
        super(null);
    }

    /**
     * When set, a change of the switch toggles this view's enabled state instead of reaching the
     * outside listener.
     */
    public void setDisableButtonWithSwitch(boolean disableButton) {
        this.disableWithSwitch = disableButton;
    }

    public void setSwitchCheckedChangedListener(CompoundButton.OnCheckedChangeListener checkedChangedListener) {
        this.checkedChangedListener = checkedChangedListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The two modes exclude each other; with disableWithSwitch set, the outside listener is
        // never called.
        if (disableWithSwitch) {
            setEnabled(isChecked);
        } else if (checkedChangedListener != null) {
            // Forwarded only when a listener has been registered; otherwise the change is dropped.
            checkedChangedListener.onCheckedChanged(compoundButton, isChecked);
        }
    }

    public void setSwitchClickListener(OnClickListener listener) {
    }

    public void setText(CharSequence text) {
        throw null;
    }

    public void setChecked(boolean checked) {
        throw null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setSwitchEnabled(boolean enabled) {
        throw null;
    }
}
