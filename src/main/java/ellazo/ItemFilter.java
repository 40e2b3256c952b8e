/*
 * Predicate that decides whether an ApplicationCall item is accepted.
 */
package ellazo;

public interface ItemFilter {
    boolean accept(ApplicationCall item);
}
