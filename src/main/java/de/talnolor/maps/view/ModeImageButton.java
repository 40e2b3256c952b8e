package de.talnolor.maps.view;

import androidx.appcompat.widget.AppCompatImageButton;

import de.talnolor.data.MapConfig;
import de.talnolor.maps.component.MapState;
import de.talnolor.maps.manager.ModeManager;
import de.talnolor.maps.pojo.MapMode;

public class ModeImageButton extends AppCompatImageButton {
    private MapConfig modes;
    private MapState selection;
    private ModeManager manager;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the mode is applied after attachment completes rather than inside the attach
        // callback.
        post(this::updateMode);
    }

    // Hides the button when there is no choice and applies the selected (or first) mode
    final void updateMode() {
        // With fewer than two modes there is nothing to switch, but the first mode is still
        // applied below when the mode list is not empty.
        if (modes.getModes().size() < 2) {
            setVisibility(GONE);
        }
        if (selection.getMapMode() != null) {
            manager.setMode(selection.getMapMode());
        } else if (modes.getModes().size() > 0) {
            manager.setMode((MapMode) modes.getModes().get(0));
        }
    }

    protected ModeImageButton() {
        super(null);
    }
}
