/*
 * Routes a click according to type: 0 opens the link of an ExternalLinkItem target, and any other
 * type runs the action of a ClickTarget target.
 */
package ellazo;

import android.view.View;

/**
 * Click listener that casts its target according to {@code type} and calls the matching action.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public DispatchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ExternalLinkProvider.ExternalLinkItem
                        linkItem =
                        (ExternalLinkProvider.ExternalLinkItem) target;
                // A null link item makes the click do nothing.
                if (linkItem != null) {
                    linkItem.openLink();
                }
                break;
            default:
                // Other types need a non-null ClickTarget here, since it is used without a check;
                // only a missing action is skipped.
                ClickTarget clickTarget =
                        (ClickTarget) target;
                ClickTarget.ClickAction clickAction = clickTarget.action;
                if (clickAction != null) {
                    clickAction.perform();
                }
                break;
        }
    }
}
