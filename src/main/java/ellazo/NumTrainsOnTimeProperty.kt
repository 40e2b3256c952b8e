/*
 * Delegates every get and set to the receiver's _numTrainsOnTime property.
 */
package ellazo

import kotlin.reflect.KMutableProperty0

internal class NumTrainsOnTimeProperty(receiver: TrainPositionState) : KMutableProperty0<Int> by receiver::_numTrainsOnTime
