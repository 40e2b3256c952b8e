/*
 * Extension property that reads and writes ConnectionData's _showARSLink flag as arsLinkEnabled.
 */
package ellazo

var ConnectionData.arsLinkEnabled: Boolean
    get() = _showARSLink
    set(value) {
        _showARSLink = value
    }
