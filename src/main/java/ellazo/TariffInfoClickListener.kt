/*
 * Click listener for a tariff info box that either opens the box's external link or navigates to a
 * tariff list screen. It reads the outer adapter's listener, which supplies the navigation,
 * connection, request parameters and activity. A box whose link has content takes the link path.
 * Otherwise the box's fare sets decide whether anything happens at all.
 */
package ellazo

import android.os.Bundle
import android.view.View
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffInfoBoxGroupDef
import de.talnolor.tariff.TariffListScreen
import de.talnolor.tracking.Webbug
import de.talnolor.utils.JsonParcel

class TariffInfoClickListener(private val parent: TariffOverviewAdapter.TariffInfoViewHolder, private val groupDefinition: TariffInfoBoxGroupDef, private val tariffInfoBox: TariffInfoBox) : View.OnClickListener {
    override fun onClick(view: View) {
        val outer = parent.getOuter()
        val listener = outer.listener
        // Clicks are ignored until the outer adapter has a listener, which is cast to
        // NavigationArgs and fails if it is another type.
        if (listener != null) {
            val clickHandler = listener as NavigationArgs
            val externalLink = tariffInfoBox.externalLink
            val navigation = clickHandler.navigation
            // A link without content counts as no link, so the fare-set path is tried instead.
            if (externalLink == null || externalLink.content == null) {
                val fareSets = tariffInfoBox.fareSets
                // When there is neither link content nor a fare set, the click does nothing.
                if (fareSets == null || fareSets.isEmpty()) {
                    return
                }
                val bundle = Bundle()
                // The box and its group definition are stored as JSON-backed parcels built with
                // their own serializers, under keys prefixed with TariffListScreen's class name.
                bundle.putParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX", JsonParcel(JsonParcel.Payload.FromSerializableX(tariffInfoBox, TariffInfoBox.Companion.serializer())))
                bundle.putParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX_GRP_DEF", JsonParcel(JsonParcel.Payload.FromSerializableX(groupDefinition, TariffInfoBoxGroupDef.Companion.serializer())))
                val tariffListScreen = TariffListScreen()
                tariffListScreen.setArguments(bundle)
                // The tracking event is sent before navigation, tagged with type tariff-overview.
                Webbug.trackEvent("tariffinfobox-selected", Webbug.KeyValue("type", "tariff-overview"))
                navigation.navigateTo(tariffListScreen, 7)
            } else {
                // The link object is filled in place with the connection, request parameters and
                // box before opening, so openLink receives that context with it.
                externalLink.connection = clickHandler.connection
                externalLink.requestParams = clickHandler.requestParams
                externalLink.tariffInfoBox = tariffInfoBox
                ExternalLinkUtils.openLink(clickHandler.activity, externalLink, navigation, "tariffinfobox-selected")
            }
        }
    }
}
