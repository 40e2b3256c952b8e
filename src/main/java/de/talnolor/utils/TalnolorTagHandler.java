package de.talnolor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;

import de.talnolor.common.R;

import ellazo.BadgedTextSpan;
import androidx.core.content.ContextCompat;
import ellazo.SignetDrawable;

import java.util.ArrayDeque;
import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * Handles SIGNET and HIGHLIGHT tags by setting signet spans on the parsed text.
 */
public class TalnolorTagHandler implements TalnolorHtmlParser.TagHandler {
    /**
     * Stores where which signet starts (to be handled later)
     */
    public final ArrayDeque<Integer> spanStarts;
    /**
     * Stores which open tag was encountered (only SIGNET and HIGHLIGHT are handled)
     */
    public final ArrayDeque<String> tagNames;
    /**
     * The three stacks are pushed together for every opening tag, so they stay the same depth
     * until the matching close tag pops them.
     */
    public final ArrayDeque<Attributes> attributeStack;
    public final Context context;

    /**
     * Whether a HIGHLIGHT tag is currently open
     */
    public boolean highlightActive;
    /**
     * Properties of the current signet
     */
    public int bgColor = 0;
    public int fgColor = 0;
    public int borderColor = 0;
    public String bgResource;

    public TalnolorTagHandler(Context context) {
        this.context = context;
        this.spanStarts = new ArrayDeque<>();
        this.tagNames = new ArrayDeque<>();
        this.attributeStack = new ArrayDeque<>();
    }

    @Override
    public boolean handleTag(boolean isOpening, String tag, Editable output, Attributes attributes) {
        // Unsupported tags return false so the parser handles them itself.
        if (!TalnolorTag.isSupportedTag(tag)) {
            return false;
        }

        if (isOpening) {
            if (tag.compareToIgnoreCase(TalnolorTag.TAG_HIGHLIGHT) == 0) {
                highlightActive = true;
            }
            spanStarts.addLast(output.length());
            tagNames.addLast(tag);
            attributeStack.addLast(attributes);
        } else if (!tagNames.isEmpty()) {
            switch (tagNames.removeLast()) {
                case TalnolorTag.TAG_SIGNET:
                    Attributes a = attributeStack.removeLast();

                    String bgc = null;
                    String fgc = null;
                    String bc = null;
                    if (a != null) {
                        // Attribute names are looked up in lower case, matching how the parser
                        // delivers them.
                        bgc = a.getValue(TalnolorTag.ATTR_BG_COLOR.toLowerCase(Locale.getDefault()));
                        fgc = a.getValue(TalnolorTag.ATTR_FG_COLOR.toLowerCase(Locale.getDefault()));
                        bc = a.getValue(TalnolorTag.ATTR_BORDER_COLOR.toLowerCase(Locale.getDefault()));
                        bgResource = a.getValue(TalnolorTag.ATTR_BG_RESOURCE.toLowerCase(Locale.getDefault()));
                    }
                    if (bgc != null) {
                        bgColor = Integer.parseInt(bgc);
                    }
                    if (fgc != null) {
                        fgColor = Integer.parseInt(fgc);
                    }
                    // A foreground colour of 0 means none was given, so the resource colour is
                    // used instead.
                    if (fgColor == 0){
                        fgColor = ContextCompat.getColor(context, R.color.haf_product_signet_text);
                    }

                    // Colours persist in the fields across signets, so a signet without a colour
                    // attribute reuses the previous one.
                    if (bc != null) {
                        borderColor = Integer.parseInt(bc);
                    }
                    SignetDrawable.SignetDrawableBuilder sdb = new SignetDrawable.SignetDrawableBuilder(context);
                    sdb.setColors(bgColor, fgColor, borderColor);
                    sdb.backgroundResourceKey = bgResource;

                    Resources res = context.getResources();
                    int marginTop = res.getDimensionPixelSize(R.dimen.haf_product_signet_margin_top);
                    int marginRight = res.getDimensionPixelSize(R.dimen.haf_product_signet_margin_right);
                    sdb.marginTop = marginTop;
                    sdb.marginBottom = 0;
                    sdb.marginRight = marginRight;
                    sdb.marginLeft = 0;

                    SignetDrawable.SignetLineStatus l = null;
                    if (highlightActive) {
                        // Inside a HIGHLIGHT, the HIGHLIGHT's attributes and start sit just below
                        // the signet's. They are only read here and popped when the HIGHLIGHT
                        // closes. Both colour attributes must be present, or parseInt
                        // throws.
                        Attributes aHighlight = attributeStack.peekLast();

                        String hBgc = null;
                        String hFgc = null;
                        if (aHighlight != null) {
                            hBgc = aHighlight.getValue(TalnolorTag.ATTR_BG_COLOR.toLowerCase(Locale.getDefault()));
                            hFgc = aHighlight.getValue(TalnolorTag.ATTR_FG_COLOR.toLowerCase(Locale.getDefault()));
                        }

                        l = new SignetDrawable.SignetLineStatus(context, Integer.parseInt(hBgc), Integer.parseInt(hFgc));
                    }

                    // The span runs from the signet's own start to the current end of the text.
                    output.setSpan(new BadgedTextSpan(context, sdb, l), spanStarts.removeLast(), output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case TalnolorTag.TAG_HIGHLIGHT:
                    // HIGHLIGHT entries are popped from attributeStack and spanStarts here.
                    attributeStack.removeLast();
                    spanStarts.removeLast();
                    highlightActive = false;
                    break;
            }
        }

        return true;
    }
}
