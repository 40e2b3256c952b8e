package ellazo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A journey filter of an interval push subscription: the filter's type and mode codes, value, meta
 * and location index (-1: none), as the request builder turns them into the request's journey
 * filters. RequestParams2 stores a list of them comma-separated, each in its string form.
 */
public class PushJourneyFilter {
    public String type;
    public String mode;
    public String value;
    public String meta;
    public int locIndex = -1;

    /**
     * @return the fields joined by '|', each URL-encoded so that no separator of the stored
     * request ('|', ',' or a line break) appears inside; null is written as an empty field
     */
    @Override
    public String toString() {
        return encode(type) + "|" + encode(mode) + "|" + encode(value) + "|" + encode(meta) + "|" + locIndex;
    }

    /**
     * Reads the string form that toString writes.
     */
    public static PushJourneyFilter fromString(String text) {
        String[] parts = text.split("\\|", -1);
        if (parts.length != 5) {
            throw new IllegalArgumentException("not a push journey filter: " + text);
        }
        PushJourneyFilter filter = new PushJourneyFilter();
        filter.type = decode(parts[0]);
        filter.mode = decode(parts[1]);
        filter.value = decode(parts[2]);
        filter.meta = decode(parts[3]);
        filter.locIndex = Integer.parseInt(parts[4]);
        return filter;
    }

    private static String encode(String text) {
        return text == null ? "" : URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String decode(String text) {
        return text.isEmpty() ? null : URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
