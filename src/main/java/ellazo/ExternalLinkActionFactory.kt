/*
 * Turns external content into clickable link actions, taking it either from a connection or from a
 * location's tariff. Each action wraps an ExternalLink and opens it through ExternalLinkUtils,
 * using the factory's activity and navigator. The result is null when there is no content to link.
 */
package ellazo

import android.app.Activity
import de.talnolor.data.ExternalContent
import de.talnolor.data.Location
import de.talnolor.tariff.ExternalLink

/**
 * Factory that provides an external link action for connections and stations.
 * The external content of the connection or station is turned into an external link.
 */
public class ExternalLinkActionFactory(
    private val activity: Activity,
    private val viewNavigation: Navigator
) : ExternalLinkProvider {

    /**
     * Null content yields null; otherwise the created link is tagged with the given connection
     * before it is wrapped.
     */
    override fun createAction(content: ExternalContent?, connection: Connection?): ExternalLinkAction? {
        return content?.let {
            ExternalLinkUtils.createLink(it, null).apply {
                this.connection = connection
            }
        }?.let {
            ExternalLinkAction(it)
        }
    }

    /**
     * Uses the tariff's quick-action content rather than the location's own external content, and
     * yields null if either the tariff or that content is missing.
     */
    public fun linkForLocation(location: Location): ExternalLinkAction? {
        return location.tariff?.quickActionExternalContent?.let { content ->
            ExternalLinkUtils.createLink(content, null)
        }?.let { link ->
            ExternalLinkAction(link)
        }
    }

    /**
     * Declared inner so that openLink can reach the outer factory's activity and navigator.
     */
    public inner class ExternalLinkAction(private val externalLink: ExternalLink) : ExternalLinkProvider.ExternalLinkItem {
        override fun getText(): String? = externalLink.text

        override fun openLink() {
            ExternalLinkUtils.openLink(activity, externalLink, viewNavigation, null)
        }

        override fun getIconName(): String? = externalLink.iconName
    }
}
