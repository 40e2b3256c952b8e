/*
 * Supplies a view's outline from the chip's drawable so that the view's shadow follows the chip's
 * shape.
 */
package ellazo;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * ViewOutlineProvider for Chips that allows it to cast shadows dependent on its outline.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  @TargetApi(21)
  public void getOutline(View view, Outline outline) {
    com.google.android.material.chip.a chipDrawable = this.chip.h;
    if (chipDrawable != null) {
      chipDrawable.getOutline(outline);
    } else {
      // Without a drawable, the outline gets alpha 0, so any shadow drawn from it is fully
      // transparent.
      outline.setAlpha(0.0F);
    }
  }
}
