/*
 * Reads a font-family XML resource into either a provider-backed description or a list of local
 * font files. parseFontFamily advances to the first start tag and reads the family attributes. It
 * takes the provider path when authority, package and query are all set, and then fetches
 * certificate sets through loadCertificates. Otherwise it builds one FontFile per font child.
 * skipSubtree steps over content that is not read, and each TypedArray is recycled once its values
 * are copied out.
 */
package ellazo;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class FontResourceParser
{

    public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources)
        throws XmlPullParserException, IOException
    {
        int type;
        // Event types follow XmlPullParser: 2 is START_TAG, 1 is END_DOCUMENT and 3 is END_TAG.
        // The loop stops at the first start tag or at the end of the document, whichever comes
        // first.
        do
        {
            type = parser.next();
        } while(type != 2 && type != 1);
        if(type != 2)
            throw new XmlPullParserException("No start tag found");
        FontFamilyEntry fontFamilyEntry = null;
        // require throws unless the parser is on a font-family start tag in any namespace.
        parser.require(2, null, "font-family");
        if(parser.getName().equals("font-family"))
        {
            TypedArray familyAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamily);
            String authority = familyAttrs.getString(R.styleable.FontFamily_fontProviderAuthority);
            String providerPackage = familyAttrs.getString(R.styleable.FontFamily_fontProviderPackage);
            String query = familyAttrs.getString(R.styleable.FontFamily_fontProviderQuery);
            // A certs id of 0 means none was given. When their attributes are absent, the fetch
            // strategy defaults to 1 and the timeout to 500.
            int certsId = familyAttrs.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
            int fetchStrategy = familyAttrs.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1);
            int fetchTimeout = familyAttrs.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500);
            String systemFontFamily = familyAttrs.getString(R.styleable.FontFamily_fontProviderSystemFontFamily);
            familyAttrs.recycle();
            // The provider path needs all three provider strings. If any of them is missing, the
            // children are read as local font entries instead.
            if(authority != null && providerPackage != null && query != null)
            {
                // Children are not read on the provider path; this loop consumes them up to the
                // family's end tag.
                while(parser.next() != 3)
                    skipSubtree(parser);

                List certificates = loadCertificates(resources, certsId);
                fontFamilyEntry = new ProviderFamily(new ProviderRequest(authority, providerPackage, query, certificates), fetchStrategy, fetchTimeout, systemFontFamily);
            } else
            {
                ArrayList fonts = new ArrayList();
                while(parser.next() != 3)
                {
                    if(parser.getEventType() != 2)
                        continue;
                    if(parser.getName().equals("font"))
                    {
                        TypedArray fontAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamilyFont);
                        int weightIndex;
                        // Each attribute prefers the app-namespace value and falls back to the
                        // android: one when the former is absent.
                        if(fontAttrs.hasValue(R.styleable.FontFamilyFont_fontWeight))
                            weightIndex = R.styleable.FontFamilyFont_fontWeight;
                        else
                            weightIndex = R.styleable.FontFamilyFont_android_fontWeight;
                        // Weight defaults to 400 when neither attribute is set.
                        int weight = fontAttrs.getInt(weightIndex, 400);
                        int styleIndex;
                        if(fontAttrs.hasValue(R.styleable.FontFamilyFont_fontStyle))
                            styleIndex = R.styleable.FontFamilyFont_fontStyle;
                        else
                            styleIndex = R.styleable.FontFamilyFont_android_fontStyle;
                        // Only a style value of exactly 1 marks the font italic. A missing style
                        // reads as 0, which means upright.
                        boolean italic = true;
                        if(1 != fontAttrs.getInt(styleIndex, 0))
                            italic = false;
                        int ttcIndexIndex;
                        if(fontAttrs.hasValue(R.styleable.FontFamilyFont_ttcIndex))
                            ttcIndexIndex = R.styleable.FontFamilyFont_ttcIndex;
                        else
                            ttcIndexIndex = R.styleable.FontFamilyFont_android_ttcIndex;
                        int variationIndex;
                        if(fontAttrs.hasValue(R.styleable.FontFamilyFont_fontVariationSettings))
                            variationIndex = R.styleable.FontFamilyFont_fontVariationSettings;
                        else
                            variationIndex = R.styleable.FontFamilyFont_android_fontVariationSettings;
                        String variationSettings = fontAttrs.getString(variationIndex);
                        int ttcIndex = fontAttrs.getInt(ttcIndexIndex, 0);
                        int fontIndex;
                        if(fontAttrs.hasValue(R.styleable.FontFamilyFont_font))
                            fontIndex = R.styleable.FontFamilyFont_font;
                        else
                            fontIndex = R.styleable.FontFamilyFont_android_font;
                        // The font attribute is read twice. It is read as a resource id, which is
                        // 0 when the value is not a reference, and as its string form, which is
                        // kept as the path.
                        int fontResourceId = fontAttrs.getResourceId(fontIndex, 0);
                        String path = fontAttrs.getString(fontIndex);
                        fontAttrs.recycle();
                        // Consumes the font element's own content up to its end tag before the
                        // next sibling is read.
                        while(parser.next() != 3)
                            skipSubtree(parser);
                        fonts.add(new FontFile(weight, ttcIndex, fontResourceId, path, variationSettings, italic));
                        continue;
                    }
                    skipSubtree(parser);
                }

                // A family with no font children yields null rather than an empty list.
                if(!fonts.isEmpty())
                    fontFamilyEntry = new FontFileList((FontFile[])fonts.toArray(new FontFile[0]));
            }
        } else
        {
            skipSubtree(parser);
        }
        return fontFamilyEntry;

    }

    /**
     * Returns an empty list for id 0 or for an empty array; otherwise it returns one inner list of
     * decoded byte arrays per set. For example, an array of two array references that each list
     * one Base64 string gives two sets of one certificate each. A plain string array gives a
     * single set.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int resId)
    {
        if(resId == 0)
            return Collections.emptyList();
        TypedArray typedArray = resources.obtainTypedArray(resId);
        ArrayList result;
        try
        {
            if(typedArray.length() == 0)
                return Collections.emptyList();

            result = new ArrayList();
            // an array of array references holds one certificate set per entry
            if(AttributeAccess.getAttributeType(typedArray, 0) == 1)
            {
                // Only the first entry's type picks this layout; type 1 is
                // TypedValue.TYPE_REFERENCE. Entries with no resource id are skipped.
                for(int j = 0; j < typedArray.length(); j++)
                {
                    int itemId = typedArray.getResourceId(j, 0);
                    if(itemId != 0)
                    {
                        String[] encoded = resources.getStringArray(itemId);
                        ArrayList certificates = new ArrayList();
                        for(int k = 0; k < encoded.length; k++)
                            certificates.add(Base64.decode(encoded[k], 0));

                        result.add(certificates);
                    }
                }

            } else
            {
                // Otherwise the resource itself is read as one string array that forms a single
                // set.
                String[] encoded = resources.getStringArray(resId);
                ArrayList certificates = new ArrayList();
                for(int k = 0; k < encoded.length; k++)
                    certificates.add(Base64.decode(encoded[k], 0));

                result.add(certificates);
            }
        }
        finally
        {
            // Runs on every exit, including the early return for an empty array.
            typedArray.recycle();
        }
        return result;
    }

    /**
     * Consumes events until the end tag that matches an already-open element, so the caller must
     * have just read that element's start tag, since depth starts at 1. Called on the start of
     * <a><b/></a>, the <b> start raises depth to 2, its end lowers it to 1, and a's end tag
     * returns.
     */
    public static void skipSubtree(XmlResourceParser parser)
        throws XmlPullParserException, IOException
    {
        int depth = 1;
        while (depth > 0)
        {
            int next = parser.next();
            switch (next)
            {
            case 2:
                depth++;
                break;
            case 3:
                depth--;
                break;
            default:
                break;
            }
        }
    }

    /**
     * Implemented here by ProviderFamily and FontFileList.
     */
    public static interface FontFamilyEntry
    { }

    /**
     * Family loaded through a font provider, with the fetch strategy and timeout read from the XML
     * and an optional system family name.
     */
    public static final class ProviderFamily
        implements FontFamilyEntry
    {

        public final String systemFontFamily;
        public final ProviderRequest provider;
        public final int fetchStrategy;
        public final int fetchTimeout;

        public ProviderFamily(ProviderRequest providerRequest, int fetchStrategy, int fetchTimeout, String systemFontFamily)
        {
            provider = providerRequest;
            this.fetchStrategy = fetchStrategy;
            this.fetchTimeout = fetchTimeout;
            this.systemFontFamily = systemFontFamily;
        }
    }

    /**
     * One local font: weight, italic flag, TTC index, optional variation settings, and the font as
     * both a resource id and a string path.
     */
    public static final class FontFile
    {

        public final String path;
        public final int weight;
        public final boolean italic;
        public final String variationSettings;
        public final int ttcIndex;
        public final int resourceId;

        public FontFile(int weight, int ttcIndex, int resourceId, String path, String variationSettings, boolean italic)
        {
            this.path = path;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    public static final class FontFileList
        implements FontFamilyEntry
    {

        public final FontFile files[];

        public FontFileList(FontFile fontFiles[])
        {
            files = fontFiles;
        }
    }

    public static final class AttributeAccess
    {

        public static int getAttributeType(TypedArray array, int index) {
            return array.getType(index);
        }
    }
}
