/*
 * Holds an immutable map of header names to lists of labeled values and builds a flat
 * name-to-string view of it on first request. getHeaders uses double-checked locking on a volatile
 * field, so generateHeaders runs once and every caller gets the same unmodifiable result. Equality
 * and hash code depend only on the source map, not on the cached view. The Builder's static
 * default map carries a sanitized User-Agent taken from the http.agent system property.
 */
package ellazo;

import io.ktor.http.Headers;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements Headers {
    /**
     * Null until the first getHeaders call. Because the field is volatile, a thread that sees it
     * set also sees the fully built map.
     */
    public volatile Map<String, String> cachedHeaders;
    public final Map<String, List<Labeled>> headers;

    public LazyHeaders(Map<String, List<Labeled>> headers) {
        // Wraps the map as read-only without copying it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public final Map<String, String> getHeaders() {
        if (this.cachedHeaders == null) {
            synchronized (this) {
                // Checking again inside the lock stops two threads that both saw null from
                // building the map twice.
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(generateHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    // Joins the non-empty values of each header with commas; headers without any value are left out.
    public final HashMap generateHeaders() {
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : this.headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            int size = ((List) entry.getValue()).size();
            // Example: labels "a", "", "b" under one name give "a,b", because a comma is added
            // only when something already precedes the value.
            for (int i = 0; i < size; i++) {
                String label = ((Labeled) ((List) entry.getValue()).get(i)).getLabel();
                if (!TextUtils.isEmpty(label)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(label);
                }
            }
            String sb2 = sb.toString();
            if (!TextUtils.isEmpty(sb2)) {
                hashMap.put(entry.getKey(), sb2);
            }
        }
        return hashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LazyHeaders) {
            return this.headers.equals(((LazyHeaders) obj).headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LazyHeaders{headers=");
        stringBuilder.append(this.headers);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * A Labeled header value that holds a fixed string; equality and hash code follow that string.
     */
    public static final class StringHeaderFactory implements Labeled {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public final String getLabel() {
            return value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) obj;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilders.concat(new StringBuilder("StringHeaderFactory{value='"), value, "'}");
        }
    }

    public static final class Builder {
        /**
         * Built once in the static block and shared by every Builder; it holds a User-Agent entry
         * only when http.agent is non-empty.
         */
        public static final Map<String, List<Labeled>> DEFAULT_HEADERS;
        public final Map<String, List<Labeled>> headers = DEFAULT_HEADERS;

        static {
            String property = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(property)) {
                int length = property.length();
                StringBuilder builder = new StringBuilder(property.length());
                // Control characters (except tab) and non-ASCII characters are replaced by '?'.
                for (int i = 0; i < length; i++) {
                    char c = property.charAt(i);
                    // Example: a newline or DEL becomes '?', a tab stays, and any character above
                    // DEL, such as an accented letter, also becomes '?'.
                    if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                        builder.append('?');
                    } else {
                        builder.append(c);
                    }
                }
                property = builder.toString();
            }
            HashMap map = new HashMap<>(2);
            // The check is repeated because the sanitized string is what goes into the map; an
            // unset or empty property leaves the map empty.
            if (!TextUtils.isEmpty(property)) {
                map.put("User-Agent", Collections.singletonList(new StringHeaderFactory(property)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(map);
        }
    }
}
