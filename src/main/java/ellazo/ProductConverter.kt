package ellazo

import de.talnolor.data.Product
import de.talnolor.data.StyledProductIcon
import de.talnolor.data.TalnolorMessage

/**
 * The app's product for a product of an HCI answer: its names, id, icon (from the common icons),
 * class bit and messages.
 */
fun HciProduct.toProduct(common: CommonData): Product = Product(
    name = name,
    id = pid,
    icon = getOrNull(common.icons, iconIndex)?.toProductIcon(common) ?: StyledProductIcon(),
    lineNumber = shortName,
    journeyNumber = number,
    productClass = cls,
    messages = ArrayList<TalnolorMessage>().apply { addMessages(messages, common, false) },
    himMessageIds = himIds
)

/**
 * The styled icon of a journey's line end points; without an icon the product's name stands in as
 * its text.
 */
fun HciIcon?.createProductIcon(product: HciProduct?): StyledProductIcon? =
    this?.let { StyledProductIcon(iconResource = it.resource?.lowercase(), foregroundColor = it.foreground.toArgb(),
        backgroundColor = it.background.toArgb(), borderColor = it.border.toArgb(), zIndex = it.zIndex ?: 0,
        shortText = it.textShort ?: product?.shortName) }
