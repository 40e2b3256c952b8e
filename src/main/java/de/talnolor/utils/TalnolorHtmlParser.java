package de.talnolor.utils;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * Parses the app's HTML texts; its tag handlers see each tag with its attributes.
 */
public final class TalnolorHtmlParser {

    private TalnolorHtmlParser() {
    }

    public interface TagHandler {
        /**
         * @return true when the tag was handled, false to leave it to the parser
         */
        boolean handleTag(boolean isOpening, String tag, Editable output, Attributes attributes);
    }
}
