/*
 * Function1 that, when applied to a NavigationOperation, adds a ShowScreenDestinationAction
 * wrapping itself, so that operation shows the held screen; navigateTo passes one to
 * enqueueOperation, which builds the operation.
 */
package de.talnolor.app.screennavigation;

import haf.NavigationScreen;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import navigation.NavigationOperation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ShowScreenAction extends Lambda implements Function1 {
    public final NavigationScreen screen;

    @Override
    public Object invoke(Object obj) {
        NavigationOperation operation = (NavigationOperation) obj;
        Intrinsics.checkNotNullParameter(operation, "$receiver");
        operation.addDestination(new ShowScreenDestinationAction(this));
        return Unit.INSTANCE;
    }

    public ShowScreenAction(NavigationScreen navigationScreen) {
        // The arity of 1 matches the single NavigationOperation argument that invoke takes.
        super(1);
        this.screen = navigationScreen;
    }
}
