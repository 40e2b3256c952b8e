/*
 * Exposes CommonData's _structGraphNodeL as a read-write property that reads and writes straight
 * through the receiver.
 */
package ellazo

class StructGraphNodeProperty(private val receiver: CommonData) {
    var structGraphNodeL: List<Any>
        get() = receiver._structGraphNodeL
        set(value) {
            receiver._structGraphNodeL = value;
        }
}
