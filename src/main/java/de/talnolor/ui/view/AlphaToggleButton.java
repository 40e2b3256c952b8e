package de.talnolor.ui.view;

/**
 * A ComplexToggleButton whose image view is made fully transparent
 * whenever the checked state is set.
 */
public class AlphaToggleButton extends ComplexToggleButton {
    /**
     * Alpha is set to zero before delegating, so it is already applied when the superclass handles
     * the new state.
     */
    @Override
    public void setChecked(boolean isChecked) {
        imageView.setAlpha(0.0f);
        super.setChecked(isChecked);
    }

    protected AlphaToggleButton() {
        super(null, null);
    }
}
