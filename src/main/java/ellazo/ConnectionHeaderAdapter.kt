package ellazo

import android.view.ViewStub
import de.talnolor.android.R
import de.talnolor.ui.view.ConnectionDetailsHeaderView

/** The tariff list's header for a connection's tariff: the connection's header (ConnectionDetailsHeaderView) with its request. */
class ConnectionHeaderAdapter(val connection: Connection, val requestParams: RequestParams2) : TariffHeaderAdapter() {
    override fun inflateHeader(headerStub: ViewStub) {
        headerStub.setLayoutResource(R.layout.haf_tariff_header_connection)
        val view = headerStub.inflate()
        view.findViewById<ConnectionDetailsHeaderView>(R.id.connection_head)?.setData(requestParams, connection)
    }
}
