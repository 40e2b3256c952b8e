/*
 * Small helpers for appending values to a StringBuilder, building a StyledProductIcon, reading a
 * charset header, wrapping type references and adding a charset to text content types.
 */
package ellazo

import android.graphics.Color
import de.talnolor.data.StyledProductIcon
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> Any?)?) {
    when {
        // The transform's result must be a CharSequence or null, or the cast throws.
        transform != null -> append(transform(value) as CharSequence?)
        value == null || value is CharSequence -> append(value as CharSequence?)
        value is Char -> append(value)
        else -> append(value.toString())
    }
}

/**
 * Missing colours become transparent and a missing zIndex becomes 0; the short label prefers icon
 * short text, then product short name, icon text and product name.
 */
internal fun createProductIcon(icon: HciIcon?, product: HciProduct?) = StyledProductIcon(
    icon?.resource,
    icon?.shapeResource ?: icon?.shape?.toString(),
    icon?.foreground?.let(TalnolorConverters::toArgb) ?: Color.TRANSPARENT,
    icon?.background?.let(TalnolorConverters::toArgb) ?: Color.TRANSPARENT,
    icon?.border?.let(TalnolorConverters::toArgb) ?: Color.TRANSPARENT,
    icon?.zIndex ?: 0,
    icon?.textShort ?: product?.nameS ?: icon?.text ?: product?.name,
    icon?.text ?: product?.name,
    icon?.let { TalnolorConverters.toShapeType(it.shape) }
)

internal fun HeaderSource.charsetOf(): Charset? = getHeader("charset")?.let {
    try {
        Charset.forName(it)
    } catch (ignored: IllegalArgumentException) {
        // Both IllegalCharsetNameException and UnsupportedCharsetException extend
        // IllegalArgumentException, so bad or unsupported names give null.
        null
    }
}

internal fun createTypeReference(reifiedType: Type, kClass: KClass<*>, kType: KType?) =
        ContentType2(reifiedType, kClass, kType)

fun ApplicationCall.withCharset(charset: Charset) = run {
    val type = contentTypeName.toLowerCase(Locale.ROOT)
    // Only a lowercased contentTypeName of exactly "text" gets the charset; every other call is
    // returned unchanged.
    when (type) {
        "text" -> withContentType(ContentTypes.charsetType(charset))
        else -> this
    }
}
