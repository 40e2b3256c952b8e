package ellazo

object Ipv6Grammar {
    /**
     * Parser for either a dotted IPv4 address or an IPv6 address enclosed in square brackets.
     */
    val ipv6Parser: GrammarParser

    init {
        // Each IPv4 part takes any count of digits, so values above 255 still match.
        val ipv4 = OneOrMore(DigitGrammar()) then "." then
                OneOrMore(DigitGrammar()) then "." then
                OneOrMore(DigitGrammar()) then "." then
                OneOrMore(DigitGrammar())
        // Hex digits in either case plus colons, in any order and count, make up the bracketed
        // form.
        val hexOrColon = DigitGrammar() or CharRangeGrammar('A', 'F') or CharRangeGrammar('a', 'f') or TextGrammar(":")
        val hexOrColons = OneOrMore(hexOrColon)
        val ip = ipv4 or (TextGrammar("[") then hexOrColons then "]")
        // Filled by toRegex with the group positions the GrammarParser uses.
        val groups = LinkedHashMap<String, MutableList<Int>>()
        val regex = toRegex(ip, groups)
        ipv6Parser = GrammarParser(Regex(regex.pattern), groups)
    }
}
