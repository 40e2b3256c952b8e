/*
 * Declares adding a HandlerTarget and applying TargetEntry lists to it, plus a shared
 * NoopCookieStore constant.
 */
package ellazo;

import java.util.List;

public interface ConstraintHandler {
    NoopCookieStore EMPTY_RESULT = new NoopCookieStore();


    void addTarget(HandlerTarget target);
    void applyEntries(HandlerTarget target, List<TargetEntry> entries);
}
