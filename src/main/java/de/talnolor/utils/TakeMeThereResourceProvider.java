/*
 * Supplies icons, labels and template entries for take-me-there items from app resources. The
 * constructor reads the icon id array once, and several methods use an item's index in that array:
 * getIconText reads the text array at the same index, and getTemplateItem turns template entries,
 * which are indexes into the icon ids, into items. getIcon prefers a drawable named after the icon
 * key, then the item's bitmap, then a bitmap drawn from its initials at the mask's size. Drawables
 * built from initials are kept in one static cache that all instances share, keyed by the initials
 * string.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.TypedValue;

import de.talnolor.common.R;
import de.talnolor.data.takemethere.TakeMeThereItem;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TakeMeThereResourceProvider {

    /**
     * Cache of drawables created from initials
     */
    public static Map<String, Drawable> drawableCache;

    public final Resources resources;

    public final String[] iconIds;

    public final Context context;

    public TakeMeThereResourceProvider(Context context) {
        this.context = context;

        this.resources = context.getResources();

        iconIds = resources.getStringArray(R.array.haf_takemethere_icon_ids);

        TypedValue typedValue = new TypedValue();
        resources.getValue(R.dimen.haf_takemethere_emoji_scale, typedValue, true);
    }

    /**
     * Synchronized on the class so that concurrent first calls create a single map; the Hashtable
     * rejects null keys and values, which is why callers check that the initials are non-empty
     * before using it.
     */
    public static synchronized Map<String, Drawable> getDrawableCache() {
        if (drawableCache == null) {
            drawableCache = new Hashtable<>();
        }
        return drawableCache;
    }

    /**
     * Builds initials like "HH" from a text string
     *
     * @param text any arbitrary text
     * @return "?" if no initials can be built, otherwise a 1 or 2 character string in upper case (umlauts included)
     */
    public static String makeInitials(String text) {
        final int MAX_INITIALS_LENGTH = 2;

        // if "text" fits already, simply return it
        if (text.length() > 0 && text.length() <= MAX_INITIALS_LENGTH) {
            return text.toUpperCase();
        }

        // match the first letter of each word
        String regex = "((^| )[\\w\u00c4\u00c1\u00c0\u00c2\u00c5\u00c6\u00c9\u00c8\u00ca\u00ce\u00d6\u00d3\u00d2\u00d4\u00d8\u00dc\u00da\u00d9\u00db\u00e4\u00e1\u00e0\u00e2\u00e5\u00e6\u00e9\u00e8\u00ea\u00ee\u00f6\u00f3\u00f2\u00f4\u00f8\u00fc\u00fa\u00f9\u00fb])";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);

        String firstLetterUpper = "";
        String firstLetterLower = "";
        String currentLetter;
        // Collects each word's first letter until two capitalized ones are found, e.g.
        // "Hauptbahnhof Hamburg" gives "HH", "new york" has no capitals and gives "NY", and "New
        // york" gives "N" because the capitalized list wins over the lowercase one.
        while (m.find() && firstLetterUpper.length() < MAX_INITIALS_LENGTH) {
            currentLetter = m.group().trim();
            // the match may start with a space, which trim() removes
            if (firstLetterLower.length() < MAX_INITIALS_LENGTH) {
                firstLetterLower = firstLetterLower + currentLetter;
            }
            // Only capitalized word starts go into firstLetterUpper, while firstLetterLower keeps
            // the first two starts of any case as a fallback.
            if (Character.isUpperCase(currentLetter.charAt(0))) {
                firstLetterUpper = firstLetterUpper + currentLetter;
            }
        }

        if (firstLetterUpper.length() > 0) {
            return firstLetterUpper;
        } else if (firstLetterLower.length() > 0) {
            return firstLetterLower.toUpperCase();
        }
        // fallback
        return "?";
    }

    public String[] getAllIconIds() {
        return iconIds;
    }

    public Drawable getDrawable(TakeMeThereItem item) {
        Icon icon = getIcon(item);
        return icon != null ? icon.loadDrawable(context) : null;
    }

    public Icon getIcon(TakeMeThereItem item) {
        int resId = 0;
        // Lowercasing with Locale.ROOT keeps the resource name independent of the device language;
        // getIdentifier returns 0 when no drawable has that name.
        if (item.getIconKey() != null) {
            resId = context.getResources()
                    .getIdentifier("haf_emoji_" + item.getIconKey().toLowerCase(Locale.ROOT), "drawable",
                            context.getPackageName());
        }

        // A resource found for the key wins over a stored bitmap, and the bitmap wins over
        // initials; with none of them the item has no icon.
        if (resId != 0) {
            return Icon.createWithResource(context, resId);
        } else if (item.getBitmap() != null) {
            return Icon.createWithBitmap(item.getBitmap());
        } else if (!TextUtils.isEmpty(item.getInitials())) {
            Drawable mask = context.getDrawable(R.drawable.haf_emoji_mask);
            if (mask == null) {
                return null;
            }
            int borderSizePx = context.getResources().getDimensionPixelSize(R.dimen.haf_takemethere_initials_border_width);
            Bitmap bitmap = GraphicUtils.makeBitmapFromText(context, item.getInitials(), mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), borderSizePx);
            return Icon.createWithBitmap(bitmap);
        }
        return null;
    }

    public Drawable getIconDrawable(String iconKey) {
        return TextUtils.isEmpty(iconKey) ? null : GraphicUtils.getDrawableByName(context, "haf_emoji_" + iconKey.toLowerCase(Locale.ROOT));
    }

    public String getIconText(String iconKey) {
        int iconIndex = -1;
        if (iconKey != null) {
            // Linear search for the key's position in the icon ids; a null or unknown key leaves
            // the index at -1.
            for (int j = 0; j < iconIds.length; j++) {
                if (iconKey.equals(iconIds[j])) {
                    iconIndex = j;
                    break;
                }
            }
        }
        if (iconIndex < 0) {
            // unknown icon id
            return null;
        }
        String[] resourceTexts = resources.getStringArray(R.array.haf_takemethere_texts);

        // The text array runs parallel to the icon ids, so a text array shorter than the ids
        // yields null for the later keys.
        return iconIndex < resourceTexts.length ? resourceTexts[iconIndex] : null;
    }

    public Drawable getInitialsDrawable(String initials) {
        if (initials == null || initials.length() == 0) {
            return null;
        }
        // look up cache for existing initials drawables
        if (getDrawableCache().containsKey(initials)) {
            return getDrawableCache().get(initials);
        }
        // create drawable from initials
        Drawable mask = context.getDrawable(R.drawable.haf_emoji_mask);
        if (mask == null) {
            return null;
        }
        int borderSizePx = context.getResources().getDimensionPixelSize(R.dimen.haf_takemethere_initials_border_width);
        Bitmap bitmap = GraphicUtils.makeBitmapFromText(context, initials, mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), borderSizePx);
        Drawable result = new BitmapDrawable(resources, bitmap);

        // put the new drawable into the cache
        getDrawableCache().put(initials, result);

        return result;
    }

    public Drawable getPlaceholderDrawable() {
        Drawable placeholder = context.getDrawable(R.drawable.haf_emoji_placeholder);
        // Unlike the other lookups, a missing placeholder throws NullPointerException here instead
        // of returning null.
        Objects.requireNonNull(placeholder);
        return placeholder;
    }

    public TakeMeThereItem getTemplateItem(int index) {
        int[] template_icons = resources.getIntArray(R.array.haf_takemethere_template_icons);
        // Each template value is a position in iconIds; e.g. a value of 3 gives the key iconIds[3]
        // and the text at index 3 of the text array.
        if (index >= template_icons.length) {
            return null;
        }
        String key = iconIds[template_icons[index]];
        String text = getIconText(key);
        return new TakeMeThereItem(text, key, null, index);
    }

    /**
     * Re-reads the resource array on every call, so the count always matches what getTemplateItem
     * sees.
     */
    public int getTemplateItemCount() {
        return resources.getIntArray(R.array.haf_takemethere_template_icons).length;
    }
}
