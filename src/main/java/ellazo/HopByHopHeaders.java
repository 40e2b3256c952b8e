/*
 * Constant list naming the Transfer-Encoding and Upgrade HTTP headers as hop-by-hop.
 */
package ellazo;

import java.util.List;

public final class HopByHopHeaders {
    public static final List<String> HOP_BY_HOP_HEADERS = ListUtils.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
