/*
 * Provides two string helpers and a component fetch that hands the container to
 * TransportRegistrar.a. For example, joinWithInt("a", 5, "b") gives "a5b". buildStringBuilder
 * returns the unfinished builder, so more can be appended.
 */
package ellazo;

import com.google.firebase.datatransport.TransportRegistrar;

public final class StringBuilderFactory implements ResultFetcher {
    public static String joinWithInt(String pre, int n, String post) {
        return new StringBuilder(pre).append(n).append(post).toString();
    }

    public static StringBuilder buildStringBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    @Override
    public Object fetch(ComponentContainer result) {
        return TransportRegistrar.a(result);
    }
}
