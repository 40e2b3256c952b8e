/*
 * Adapts a screen into a Kotlin one-argument function. When invoked with a ContainerActions, it
 * runs it with a main-container factory that wraps the stored screen in a StationTableContainer,
 * then returns Unit.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class ActionInvoker2 implements Function1 {
    public final StationTableOverviewScreen handler;

    public ActionInvoker2(StationTableOverviewScreen stationTableFragment2) {
        this.handler = stationTableFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        ContainerActions containerActions = (ContainerActions) obj;

        StationTableOverviewScreen handler = this.handler;
        containerActions.runForMainContainer(() -> new Navigator.MainContainer.StationTableContainer(handler));
        return Unit.INSTANCE;
    }
}
