package ellazo;

import de.talnolor.data.ExternalContentObject;

public interface ExternalLinkProvider {

    /**
     * Builds the action for the external content of the given connection; null without content.
     */
    ExternalLinkItem createAction(ExternalContentObject content, Connection connection);

    interface ExternalLinkItem {
        String getText();

        String getIconName();

        void openLink();

    }
}
