package ellazo;

import de.talnolor.data.ExternalContentObject;

public interface ExternalLinkProvider {

    /**
     * Builds the action for an external link of the given connection.
     */
    ExternalLinkHandler.ExternalLinkAction createRequest(ExternalContentObject extLink, Connection connection);

    interface ExternalLinkItem {
        String getTitle();

        String getSubtitle();

        void release();

    }
}
