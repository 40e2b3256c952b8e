/*
 * Header map of string lists that prints as "Headers" plus its entries.
 */
package ellazo

class Headers2(values: Map<String, List<String>>) : StringValuesMap(values), HeaderCollection {
    override fun toString(): String {
        return "Headers " + entries()
    }
}
