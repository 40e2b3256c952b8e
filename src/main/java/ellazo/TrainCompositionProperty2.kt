/*
 * Reads and writes the journey's train composition value through a property.
 */
package ellazo

internal class TrainCompositionProperty2(private val receiver: Journey) {
    var dTrnCmpSX: HCITrainComposition?
        get() = receiver._dTrnCmpSX
        set(p1) { receiver._dTrnCmpSX = p1 }
}
