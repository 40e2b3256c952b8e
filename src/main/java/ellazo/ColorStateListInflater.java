/*
 * Builds a ColorStateList from an XML selector resource. createFromXml skips to the first start
 * tag and hands off to createFromXmlInner, which reads each direct item child of the selector. For
 * each item it resolves the color, inflating a nested color state list resource when the
 * referenced value is not a plain color int. It then applies alpha and L* adjustments and builds a
 * state spec from the item's other attributes. Colors and specs grow in parallel arrays that are
 * trimmed to exact length before the list is created, and a per-thread TypedValue is reused for
 * resource lookups.
 */
package ellazo;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
    // Per-thread scratch value used while resolving color resources.
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    /**
     * Throws XmlPullParserException when the document ends before any start tag; otherwise the
     * parser is left on that first tag, which the inner method requires to be a selector.
     */
    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser,
            Resources.Theme theme) throws IOException, XmlPullParserException {

        final AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Skip ahead to the first start tag.
        }
        // Reaching here with END_DOCUMENT means the input held only text, comments or nothing at
        // all.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Precondition: the parser is positioned on a start tag. Anything other than selector is
     * rejected. Parsing stops at the selector's own end tag or at end of document.
     */
    public static ColorStateList createFromXmlInner(Resources r, XmlResourceParser parser,
            AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                    parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        // Depth of the selector's direct children. For example, a selector at depth 1 gives
        // innerDepth 2, so items at depth 2 are read and anything nested deeper is skipped.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;
        // Both arrays start with room for 20 items and are grown below when an item would overflow
        // them.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;

        // Ends at end of document, or at an END_TAG shallower than innerDepth, which is the
        // selector's closing tag.
        while ((type=parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth=parser.getDepth()) >= innerDepth
                        || type != XmlPullParser.END_TAG)) {
            // Only direct item start tags are processed; text, end tags, other tag names and
            // deeper elements fall through to the next event.
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            final TypedArray a;
            // Without a theme, attributes are read through Resources only; with a theme, theme
            // attribute references in the item resolve against it.
            if (theme == null) {
                a = r.obtainAttributes(attrs, R.styleable.ColorStateListItem);
            } else {
                a = theme.obtainStyledAttributes(
                        attrs, R.styleable.ColorStateListItem, 0, 0);
            }

            int baseColor;
            float alphaMod = 1.0f;
            float lstarMod = -1.0f;
            // Resolve the referenced color resource, if any.
            final int themeColor = a.getResourceId(R.styleable.ColorStateListItem_android_color, -1);
            // A result of -1 means the color attribute is a literal value or absent rather than a
            // resource reference.
            if (themeColor != -1) {
                // The TypedValue is created lazily once per thread and reused. A nested inflation
                // may overwrite it, but its type has already been read by then.
                TypedValue baseColorValue = TYPED_VALUE_CACHE.get();
                if (baseColorValue == null) {
                    baseColorValue = new TypedValue();
                    TYPED_VALUE_CACHE.set(baseColorValue);
                }
                // Passing true follows reference chains so the final resolved value and its type
                // are examined.
                r.getValue(themeColor, baseColorValue, true);
                // A value outside the color-int type range means the resource is itself a color
                // state list file; it is inflated with the same theme and its default color is
                // used. Any failure there falls back to getColor.
                if (baseColorValue.type < TypedValue.TYPE_FIRST_COLOR_INT  || baseColorValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
                    try (XmlResourceParser nestedParser = r.getXml(themeColor)) {
                        baseColor = createFromXml(r, nestedParser, theme).getDefaultColor();
                    } catch (Exception e) {
                        baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
                    }
                } else {
                    baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
                }
            } else {
                // An item with no color attribute gets Color.MAGENTA.
                baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
            }
            // android:alpha takes precedence over the library alpha attribute; with neither,
            // alphaMod stays 1.0 and alpha is left unchanged.
            if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
            } else if (a.hasValue(
                    R.styleable.ColorStateListItem_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
            }
            // android:lStar is read only on API level S and later when present; otherwise the
            // library lStar attribute is used, where -1 means no L* was requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && a.hasValue(R.styleable.ColorStateListItem_android_lStar)) {
                lstarMod = a.getFloat(R.styleable.ColorStateListItem_android_lStar, -1.0f);
            } else {
                lstarMod = a.getFloat(R.styleable.ColorStateListItem_lStar, -1.0f);
            }

            // Apply alpha and lstar modifications to base color.
            boolean hasLstarSpec = lstarMod >= 0.0f && lstarMod <= 100.0f;
            // Only an L* between 0 and 100 counts as a spec. The whole adjustment is skipped when
            // alpha is 1.0 and no L* is given.
            if (alphaMod != 1.0f || hasLstarSpec) {
                int baseAlpha = Color.alpha(baseColor);
                // Scales alpha with rounding and clamps it to 0..255; for example 255 * 0.5 + 0.5
                // = 128.0 gives 128.
                baseAlpha = MasterKeyProvider.clamp((int) (baseAlpha * alphaMod + 0.5f), 0, 0xFF);
                if (hasLstarSpec) {
                    final Cam16HCT hctBaseColor = Cam16HCT.fromInt(baseColor);
                    final CamViewingConditions itu709Viewing = CamViewingConditions.DEFAULT;

                    // A near-gray base color (chroma below 1), or an L* that rounds to 0 or 100,
                    // skips the hue search and becomes the plain gray for that L*.
                    if (hctBaseColor.chroma < 1.0 || Math.round(lstarMod) <= 0.0 ||
                            Math.round(lstarMod) >= 100.0) {
                        baseColor = ColorMath.argbFromLstar(lstarMod);
                    } else {
                        // Keeps the starting hue within 0..360.
                        float startHue = hctBaseColor.hue < 0 ? 0 : Math.min(360, hctBaseColor.hue);
                        float highChroma = hctBaseColor.chroma;
                        float lowChroma = 0.0f;
                        float midChroma = highChroma;

                        Cam16HCT answer = null;
                        boolean firstAttempt = true;

                        // Bisect the chroma, searching tones for the requested L* at each step.
                        while (Math.abs(lowChroma - highChroma) >= .4f) {
                            // Each pass of the outer loop tries one chroma, midChroma. The first
                            // pass uses the base color's full chroma, and the loop stops once the
                            // low and high chroma bounds are within 0.4.
                            float closestToLstar = 1000.0f;
                            float bottomTone = 0.0f;
                            float topTone = 100.0f;
                            float closestDelta = 1000.0f;
                            Cam16HCT closestToChromaAnswer = null;
                            // Binary search on tone over 0..100 until the interval is at most
                            // 0.01, which takes 14 halvings because 100 / 2^14 is about 0.006.
                            while (Math.abs(bottomTone - topTone) > 0.01f) {
                                float currentTone = (topTone - bottomTone) / 2.0f + bottomTone;
                                final int argb = Cam16HCT.fromJCh(currentTone, midChroma, startHue).toInt(itu709Viewing);

                                // Measure the L* of the resulting ARGB directly.
                                final float linearRed = ColorMath.linearized(Color.red(argb));
                                final float linearGreen = ColorMath.linearized(Color.green(argb));
                                final float linearBlue = ColorMath.linearized(Color.blue(argb));
                                // Relative luminance y is the dot product of the linearized
                                // channels with row 1 of SRGB_TO_XYZ, scaled by 1/100.
                                final float[] yRow = ColorMath.SRGB_TO_XYZ[1];
                                final float redPart = linearRed * yRow[0];
                                final float redGreenPart = linearGreen * yRow[1] + redPart;
                                final float y = (linearBlue * yRow[2] + redGreenPart) / 100.0f;
                                final float criteriaL;
                                // CIE L* from luminance: linear below the 0.008856 threshold,
                                // otherwise 116 * cbrt(y) - 16. For example, y = 0.18 gives about
                                // 116 * 0.5646 - 16 = 49.5.
                                if (y <= 0.008856452f) {
                                    criteriaL = y * 903.2963f;
                                } else {
                                    criteriaL = (float) Math.cbrt(y) * 116.0f - 16.0f;
                                }
                                final float criteria = Math.abs(lstarMod - criteriaL);
                                // A tone within 0.2 of the target L* is checked for hue drift. The
                                // color is round-tripped to HCT and compared in CAM16-UCS with the
                                // same J and chroma at the start hue, using 1.41 * distance^0.63.
                                // Any match with a result of at most 1 replaces the previous one.
                                if (criteria < 0.2f) {
                                    final Cam16HCT roundTripColor = Cam16HCT.fromInt(argb);
                                    final Cam16HCT targetHct = Cam16HCT.fromJCh(roundTripColor.jstar, roundTripColor.chroma, startHue);
                                    final float deltaJ = roundTripColor.ucsJstar - targetHct.ucsJstar;
                                    final float deltaA = roundTripColor.ucsAstar - targetHct.ucsAstar;
                                    final float deltaB = roundTripColor.ucsBstar - targetHct.ucsBstar;
                                    final float delta = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                            0.63) * 1.41);
                                    if (delta <= 1) {
                                        closestDelta = delta;
                                        closestToChromaAnswer = roundTripColor;
                                        closestToLstar = criteria;
                                    }
                                }

                                // Early exit happens only on an exact hit for both L* and hue
                                // difference.
                                if (closestToLstar == 0 && closestDelta == 0) {
                                    break;
                                }

                                // Moves the tone window toward the target: a measured L* below
                                // target raises the bottom bound, otherwise the top comes down.
                                if (criteriaL < lstarMod) {
                                    bottomTone = currentTone;
                                } else {
                                    topTone = currentTone;
                                }
                            }

                            // A match at full base chroma ends the search at once. Otherwise
                            // chroma bisection starts at the middle of 0..high; for example, high
                            // 40 gives mid 20.
                            if (firstAttempt) {
                                if (closestToChromaAnswer != null) {
                                    answer = closestToChromaAnswer;
                                    break;
                                }
                                firstAttempt = false;
                                midChroma = (highChroma - lowChroma) / 2.0f + lowChroma;
                            } else {
                                // Later passes look for the highest chroma that still matches. For
                                // example, with low 0, high 40 and mid 20, a match sets low 20 and
                                // mid 30; a miss at 30 then sets high 30 and mid 25.
                                if (closestToChromaAnswer == null) {
                                    highChroma = midChroma;
                                    midChroma = lowChroma;
                                } else {
                                    answer = closestToChromaAnswer;
                                }
                                lowChroma = midChroma;
                                midChroma = (highChroma - midChroma) / 2.0f + midChroma;
                            }
                        }

                        // If no chroma produced a match, the plain gray for the requested L* is
                        // used.
                        if (answer == null) {
                            baseColor = ColorMath.argbFromLstar(lstarMod);
                        } else {
                            baseColor = answer.toInt(itu709Viewing);
                        }
                    }
                }
                // The scaled alpha was taken from the original color and replaces the top byte;
                // only the RGB bytes come from the L*-adjusted color.
                baseColor = (baseAlpha << 24) | (baseColor & 0xFFFFFF);
            }

            // The TypedArray must not be read after recycling, which is why every attribute is
            // read before this point.
            a.recycle();

            // Extract the state set.
            int numAttrs = attrs.getAttributeCount();
            // Every attribute except color, alpha and lStar becomes a state entry: its id when the
            // value is true and its negated id otherwise. For example, state_pressed="true" with
            // state_enabled="false" gives {pressed, -enabled}.
            int[] stateSpec = new int[numAttrs];
            int j = 0;
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                // Filter out attributes that aren't relevant to our state tracking
                if (stateResId != android.R.attr.color
                        && stateResId != android.R.attr.alpha
                        && stateResId != R.attr.alpha
                        && stateResId != R.attr.lStar
                        && stateResId != android.R.attr.lStar) {
                    stateSpec[j++] = attrs.getAttributeBooleanValue(i, false)
                            ? stateResId : -stateResId;
                }
            }
            // Shrinks the spec to the j entries filled. An item with only a color gets an empty
            // spec, which matches every state.
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // Append the color and its state set, growing the arrays when full.
            if (listSize + 1 > colorList.length) {
                // Grows to 8 when listSize is at most 4, otherwise to double; with the initial 20,
                // the 21st item grows the array to 40.
                int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                System.arraycopy(colorList, 0, grownColors, 0, listSize);
                colorList = grownColors;
            }
            colorList[listSize] = baseColor;
            if (listSize + 1 > stateSpecList.length) {
                // Array.newInstance with int[] as the component type creates an int[][], using the
                // same growth rule as the colors.
                int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecList.getClass().getComponentType(),
                        listSize > 4 ? listSize * 2 : 8);
                System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                stateSpecList = grownSpecs;
            }
            stateSpecList[listSize] = stateSpec;
            listSize++;
        }

        // Copies into exact-length arrays so the ColorStateList receives parallel arrays in which
        // spec i selects colors[i], in document order.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }
}
