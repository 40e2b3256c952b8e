/*
 * String helper that joins a prefix, a fragment's toString and a suffix, plus a helper that throws
 * a NullPointerException on every call.
 */
package ellazo;

import androidx.fragment.app.Fragment;

public final class FragmentStrings
{
    public static String concatWithFragment(final String str, final Fragment fragment, final String s) {
        return new StringBuilder(str).append(fragment).append(s).toString();
    }

    public static void failStub(final Object o, final int index, final int n, final int n2) {
        throw null;
    }
}
