/*
 * Checked-change listener that passes each event, with the same button and state, to the listener
 * in the chip's field l. While that field is null it does nothing, and the field is read fresh on
 * every change.
 */
package ellazo;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeRelay(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        if ((onCheckedChangeListener = this.chip.l) != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
