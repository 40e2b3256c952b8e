package ellazo

/** The kids' overview ([holder]) hears a connection row's click: its details open. */
class ConnectionClickHandler(val holder: KidsAppOverviewScreen) : ConnectionsAdapter.ConnectionListener
