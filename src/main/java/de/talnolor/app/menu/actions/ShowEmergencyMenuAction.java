/*
 * Menu action that launches EmergencyActivity. It stores no Context itself: each execute and each
 * tooltip lookup asks the ContextProvider for the current one.
 */
package de.talnolor.app.menu.actions;

import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;

import ellazo.EmergencyActivity;
import ellazo.MenuAction;

public final class ShowEmergencyMenuAction extends MenuAction {

    public final ContextProvider contextProvider;

    public interface ContextProvider {
        Context getContext();
    }

    public ShowEmergencyMenuAction(ContextProvider contextProvider) {
        // The same title resource goes to super and to setTitleResId, alongside the warning icon.
        super(R.string.haf_action_dial_emergency);
        this.contextProvider = contextProvider;
        setTitleResId(R.string.haf_action_dial_emergency);
        setIconResId(R.drawable.haf_action_warning);
    }

    @Override
    public final void execute() {
        Context context = contextProvider.getContext();
        Intent emergencyIntent = new Intent(context, EmergencyActivity.class);
        emergencyIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(emergencyIntent);
    }

    @Override
    public int getItemId() {
        return R.id.emergency_menu_item;
    }

    @Override
    public int getPriority() {
        // Priority 0, below the 20 used by the my-train and trip-planner actions.
        return 0;
    }

    @Override
    public String getTooltipKey() {
        // Looked up fresh on each call, so the string comes from whatever Context the provider
        // returns at that moment.
        return contextProvider.getContext().getString(R.string.haf_tooltip_menuaction_help_key);
    }
}
