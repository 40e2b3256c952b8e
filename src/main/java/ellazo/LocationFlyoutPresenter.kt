package ellazo

/**
 * Marks a location flyout's expanded content ([MapItem]) that lets the flyout collapse again.
 */
interface LocationFlyoutPresenter
