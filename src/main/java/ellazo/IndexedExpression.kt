/*
 * Pairs an expression with index lists keyed by name, exposed as a Map.
 */
package ellazo

public class IndexedExpression(
    public val expression: Expression,
    indexes: LinkedHashMap<String, List<Int>>,
) {
    public val indexes: Map<String, List<Int>> = indexes
}
