package ellazo;

import kotlin.jvm.functions.Function1;

public final class OwnerInvoker implements Function1 {
    public final EventDetailsScreen owner;

    public OwnerInvoker(EventDetailsScreen eventDetailsScreen) {
        this.owner = eventDetailsScreen;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is expected to be a ContainerActions; any other type fails with a
        // ClassCastException.
        final ContainerActions containerActions = (ContainerActions) p1;
        containerActions.runForMainContainer(new MainContainerAction(owner));
        // Returns Unit as a Kotlin function with no useful result.
        return Unit.INSTANCE;
    }
}
