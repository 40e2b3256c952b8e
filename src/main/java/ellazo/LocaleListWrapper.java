/*
 * Adapts a platform LocaleList to LocaleListCompat, with each method delegating directly to the
 * wrapped list. The constructor takes an Object and casts it, so the argument must be a
 * LocaleList. unwrap exposes the underlying list, and equals relies on that.
 */
package ellazo;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper
        implements LocaleListCompat {

    public final LocaleList mLocaleList;

    public LocaleListWrapper(Object localeList) {
        mLocaleList = (LocaleList) localeList;
    }

    @Override
    public Locale get(int index) {
        return mLocaleList.get(index);
    }

    @Override
    public boolean isEmpty() {
        return mLocaleList.isEmpty();
    }

    @Override
    public int size() {
        return mLocaleList.size();
    }

    @Override
    public Locale forLanguageTags(String[] list) {
        // Returns the first locale in this list that matches one of the given language tags, as
        // LocaleList.getFirstMatch determines.
        return mLocaleList.getFirstMatch(list);
    }

    @Override
    public String toLanguageTags() {
        return mLocaleList.toLanguageTags();
    }

    @Override
    public int hashCode() {
        return mLocaleList.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares the underlying LocaleList objects, so two wrappers over equal lists
        // are equal; hashCode delegates the same way to stay consistent with this.
        Object otherLocaleList = ((LocaleListCompat) other).unwrap();
        return mLocaleList.equals(otherLocaleList);
    }

    @Override
    public String toString() {
        return mLocaleList.toString();
    }

    @Override
    public Object unwrap() {
        return mLocaleList;
    }
}
