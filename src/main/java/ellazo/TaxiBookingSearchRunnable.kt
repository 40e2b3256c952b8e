/*
 * Runnable that starts the view model's connection search with the request parameters captured at
 * construction.
 */
package ellazo

import de.talnolor.tariff.xbook.ui.ExternalLinkTaxiBookingViewModel

class TaxiBookingSearchRunnable(val viewModel: ExternalLinkTaxiBookingViewModel, val requestParams: RequestParams2) : Runnable {
    override fun run() {
        viewModel.startConnectionSearch(requestParams)
    }
}
