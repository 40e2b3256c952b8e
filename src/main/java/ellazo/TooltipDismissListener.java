/*
 * View callback that moves the host fragment's tooltips on to the next one; when the fragment has
 * no tooltip manager it does nothing, and it always returns Unit.
 */
package ellazo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;

import de.talnolor.tooltip.TooltipManager;

public final class TooltipDismissListener implements Function1<View, Unit> {
    public final BaseFragment host;

    public TooltipDismissListener(BaseFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Unit invoke(View view) {
        TooltipManager tooltipManager = host.getTooltipBuilder();
        if (tooltipManager == null) return Unit.INSTANCE;
        tooltipManager.showNext();
        return Unit.INSTANCE;
    }
}
