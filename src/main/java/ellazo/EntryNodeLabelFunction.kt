/*
 * Renders an entry node as its label, " = " and its value.
 */
package ellazo

object EntryNodeLabelFunction : Function1<EntryNode, CharSequence> {
    override fun invoke(p1: EntryNode) = join(p1.label, " = ").append(p1.`value`).toString()
}
