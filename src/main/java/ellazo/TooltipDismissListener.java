package ellazo;

import kotlin.jvm.functions.Function1;
import android.view.View;

import de.talnolor.tooltip.TooltipManager;

public final class TooltipDismissListener implements Function1 {
    public final BaseFragment host;

    public TooltipDismissListener(BaseFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        TooltipManager tooltipManager = host.tooltipManager;
        if (tooltipManager == null) return Unit.INSTANCE;
        tooltipManager.showNext();
        return Unit.INSTANCE;
    }
}
