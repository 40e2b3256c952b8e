/*
 * Holds the suspending block that emits values into a flow collector; the constructor only narrows
 * the block's generic type with an unchecked cast.
 */
package ellazo;

import kotlin.jvm.functions.Function2;

public final class SafeFlow<T> extends MessageListSerializer<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public SafeFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
