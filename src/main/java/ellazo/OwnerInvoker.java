/*
 * Function that, given a StackOperationBuilder, adds a ViewChangeAction for the held
 * EventDetailsScreen and returns Unit.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class OwnerInvoker implements Function1<StackOperationBuilder, kotlin.Unit> {
    /**
     * The screen that each ViewChangeAction created in invoke is built for.
     */
    public final EventDetailsScreen owner;

    public OwnerInvoker(EventDetailsScreen eventDetailsScreen) {
        this.owner = eventDetailsScreen;
    }

    @Override
    public final kotlin.Unit invoke(StackOperationBuilder p1) {
        // The argument is the queued change's StackOperationBuilder.
        final StackOperationBuilder containerActions = p1;
        containerActions.addAction(new ViewChangeAction(owner));
        return kotlin.Unit.INSTANCE;
    }
}
