package ellazo;

import haf.OptionsAdapterBase;

import de.talnolor.data.request.options.ui.OptionUiDefinition;
import de.talnolor.tooltip.TooltipManager;
import de.talnolor.ui.view.ProductSelectionView;

/**
 * Product selection listener that stores an option definition, a tooltip manager and an options
 * adapter given at construction. It declares no methods of its own.
 */
public final class TooltipClickHandler implements ProductSelectionView.ViewSelectedListener {
    public final OptionUiDefinition option;
    public final TooltipManager tooltip;
    public final OptionsAdapterBase<?> helper;

    public TooltipClickHandler(OptionUiDefinition option, TooltipManager tooltip, OptionsAdapterBase<?> helper) {
        this.option = option;
        this.tooltip = tooltip;
        this.helper = helper;
    }
}
