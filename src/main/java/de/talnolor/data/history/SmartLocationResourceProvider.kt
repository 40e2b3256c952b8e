/*
 * Builds template smart-location candidates, icons and drawables from app resources. Template
 * texts and icon keys are two string arrays matched by index, and a third int array picks which
 * indices become templates. That list is built lazily on the first getTemplateItems call. Icons
 * come either from a drawable resource named after a key or from a bitmap rendered from initials,
 * which makeInitials derives from a name.
 */
package de.talnolor.data.history

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon

import androidx.core.content.ContextCompat

import de.talnolor.common.R
import de.talnolor.utils.getDrawableResByName
import de.talnolor.utils.makeBitmapFromText

import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.min

/**
 * This class generates [SmartLocationCandidate] and drawables from resources.
 */
class SmartLocationResourceProvider(val context: Context) {
    private val resources: Resources = context.resources
    private val templateTexts = resources.getStringArray(R.array.haf_takemethere_texts)
    private val iconIds = resources.getStringArray(R.array.haf_takemethere_icon_ids)

    /**
     * Return the stored [SmartLocationCandidate]
     */
    fun getTemplateItems(): List<SmartLocationCandidate> = templateItems.value

    /**
     * Indices outside either array are dropped by getOrNull and filterNotNull, so with template
     * ids [0, 5] and three texts only one candidate is built.
     */
    private val templateItems = lazy {
        val templateIconIds = resources.getIntArray(R.array.haf_takemethere_template_icons)
        templateIconIds.map { id ->
            val text = templateTexts.getOrNull(id)
            val iconId = iconIds.getOrNull(id)
            if(text != null && iconId != null) {
                SmartLocationCandidateImpl(
                    alias = text,
                    iconKey = iconId
                )
            } else {
                null
            }
        }.filterNotNull()
    }

    fun getText(i:Int) : String? = templateTexts.getOrNull(i)
    fun getIconId(i:Int) : String? = iconIds.getOrNull(i)

    /**
     * Return the minimum of available icons and texts
     */
    val iconCount : Int get() = min(templateTexts.size, iconIds.size)

    /**
     * Return the icon by location initials, can return 'null'
     */
    fun getIconForInitials(initials: String?): Icon? {
        // Null or empty initials return null before the mask drawable is loaded.
        if(initials.isNullOrEmpty()) return null
        // The mask drawable is used only for its intrinsic width and height, which size the
        // rendered bitmap.
        val emojiMaskResId = ContextCompat.getDrawable(context, R.drawable.haf_emoji_mask) ?: return null
        return Icon.createWithBitmap(
            makeBitmapFromText(
                context, initials, emojiMaskResId.intrinsicWidth, emojiMaskResId.intrinsicHeight,
                context.resources.getDimensionPixelSize(R.dimen.haf_takemethere_initials_border_width).toFloat()
            )
        )
    }

    /**
     * Return the icon associated with a key, which is valid for [getDrawable] as well.
     */
    fun getIconForKey(key: String): Icon? {
        // Lowercasing with Locale.ROOT maps key "Home" to "haf_emoji_home" whatever the device
        // locale is.
        val resName = "haf_emoji_" + key.lowercase(Locale.ROOT)
        val resId = context.getDrawableResByName(resName)
        // A resource id of 0 means no drawable has that name, so the key yields no icon.
        return if (resId != 0) {
            Icon.createWithResource(context, resId)
        } else {
            null
        }
    }

    /**
     * Return the drawable associated with an index within [0..(getIconCount()-1)]
     */
    fun getDrawable(i: Int): Drawable? =
        iconIds.getOrNull(i)?.let(::getIconForKey)?.loadDrawable(context)

    companion object {
        /**
         * Make initials from an input text, which is all uppercase.
         */
        fun makeInitials(s: String): String {
            // simple initials
            if (s.length in 1..2) {
                // Short input is returned whole, so "ab" becomes "AB".
                return s.uppercase(Locale.getDefault())
            }

            // find substrings which start with AÖÜ..a.., UmlAut-safe
            val matchStart = Pattern.compile("((^| )[\\wÄÁÀÂÅÆÉÈÊÎÖÓÒÔØÜÚÙÛäáàâåæéèêîöóòôøüúùû])")
            val m = matchStart.matcher(s)
            var initials = ""
            var fallback = ""
            while (m.find() && (initials.length < 2)) {
                // A match may start with a space, which trim removes to leave one character.
                val c = m.group().trim { it <= ' ' }
                // The fallback keeps the first two word starts of any case.
                if (fallback.length < 2)
                    fallback += c
                // Only uppercase word starts count, so "Bahnhof am Markt" gives "BM". The loop
                // stops once two are found.
                if(c[0].isUpperCase()) initials += c
            }
            if(initials.isNotEmpty())
                return initials
            // With no uppercase start, "haus am see" falls back to "ha" and returns "HA".
            if(fallback.isNotEmpty())
                return fallback.uppercase(Locale.getDefault())
            // Input with no word start, such as "---", gives "?".
            return "?"
        }
    }
}
