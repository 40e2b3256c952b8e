/*
 * Reads attribute values from a TypedArray only when the XML tag being parsed carries the
 * attribute in the Android namespace, and returns the caller's default otherwise. Each getter
 * first calls hasAttribute on the same parser, so the TypedArray and the parser must describe the
 * same tag. obtainStyledAttributes chooses a theme-aware or a plain resource lookup.
 * getComplexColor turns an attribute into either a literal color or an inflated color resource.
 */
package ellazo;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeReader {

    /**
     * Checks the raw attribute on the parser's current tag, not the TypedArray, so a value
     * supplied only by a theme or style does not count as present.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attributeName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }

    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme,
                                                    AttributeSet set, int[] attrs) {
        // Without a theme, theme references cannot resolve, so the plain resource lookup is used;
        // with one, both default style arguments are 0, so no default style applies.
        if (theme == null) {
            return resources.obtainAttributes(set, attrs);
        } else {
            return theme.obtainStyledAttributes(set, attrs, 0, 0);
        }
    }

    public static float getFloatOrDefault(TypedArray array, XmlPullParser parser,
                                          String attrName, int resId, float defaultValue) {
        boolean success = hasAttribute(parser, attrName);
        if (!success) {
            return defaultValue;
        }
        // The TypedArray default only matters when the attribute is present on the tag but cannot
        // be read as a float.
        return array.getFloat(resId, defaultValue);
    }

    public static String getStringOrNull(TypedArray array, XmlPullParser parser,
                                         String attrName, int resId) {
        boolean success = hasAttribute(parser, attrName);
        if (!success) {
            return null;
        }
        return array.getString(resId);
    }

    /**
     * Returns the string at firstIndex, or the one at fallbackIndex when the first is null; the
     * result is null when both are.
     */
    public static String getStringOrFallback(TypedArray array,
                                             int firstIndex, int fallbackIndex) {
        String value = array.getString(firstIndex);
        if (value == null) {
            value = array.getString(fallbackIndex);
        }
        return value;
    }

    public static int getIntOrDefault(TypedArray array, XmlPullParser parser,
                                      String attrName, int resId, int defaultValue) {
        boolean success = hasAttribute(parser, attrName);
        if (!success) {
            return defaultValue;
        }
        return array.getInt(resId, defaultValue);
    }

    /**
     * Returns 0, an invalid resource id, when the tag lacks the attribute or its value is not a
     * resource reference.
     */
    public static int getResourceIdOrDefault(TypedArray array, XmlPullParser parser,
                                             String attrName, int resId) {
        boolean success = hasAttribute(parser, attrName);
        if (!success) {
            return 0;
        }
        return array.getResourceId(resId, 0);
    }

    // 释义: 复杂颜色
    public static ComplexColor getComplexColor(TypedArray array, XmlPullParser parser,
                                               Resources.Theme theme, String attrName, int resId) {
        if (hasAttribute(parser, attrName)) {
            final TypedValue value = new TypedValue();
            array.getValue(resId, value);
            // 释义:如果是颜色类型的话,直接返回对象
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // For color types, value.data holds the packed ARGB int, for example 0xFFFF0000
                // for opaque red written as #ff0000, so no resource lookup is needed.
                return new ComplexColor(null, null, value.data);
            } else {
                // Any other value is taken as a color resource reference and passed to
                // ComplexColor.inflate with the theme.
                final Resources res = array.getResources();
                final int id = array.getResourceId(resId, 0);
                ComplexColor complexColor;
                // A failed inflation is logged and falls through to the empty color, just as a
                // missing attribute does.
                try {
                    complexColor = ComplexColor.inflate(res, id, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                    complexColor = null;
                }
                if (complexColor != null) {
                    return complexColor;
                }
            }
        }
        // 否则的话,返回默认的 0
        return new ComplexColor(null, null, 0);
    }

    /**
     * Returns attr when the theme resolves it to a resource, and compatAttr otherwise; for
     * example, an attr that resolves to an inline value leaves resourceId at 0, so compatAttr is
     * returned.
     */
    public static int resolveAttr(Context context, int attr, int compatAttr) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        int resId = value.resourceId == 0 ? compatAttr : attr;
        return resId;
    }
}
