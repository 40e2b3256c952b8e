/*
 * Locale list contract: indexed access, size, emptiness, language-tag conversion and access to the
 * wrapped object.
 */
package ellazo;

import java.util.Locale;

public interface LocaleListCompat {
    public Object unwrap();

    public Locale forLanguageTags(String[] arrstring);

    public Locale get(int n);

    public int size();

    public String toLanguageTags();

    public boolean isEmpty();
}
