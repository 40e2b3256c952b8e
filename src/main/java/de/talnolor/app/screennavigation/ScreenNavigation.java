/*
 * Drives screen navigation for one activity: callers push stacks and queue NavigationOperations
 * onto the current stack, and every change goes through commit, which applies it at once and posts
 * one deferred rebuild. The rebuild merges slot destinations from the initial state and the
 * current stack's operations, newest first, and applies each changed slot through
 * ScreenTransitioner in a single fragment transaction. Navigation and screen-change listeners are
 * called once that transaction has run. Dialogs live under the fragment tag "dialog" outside the
 * stacks. The back callback is recomputed after each rebuild, dialog dismissal and dialog
 * destruction.
 */
package de.talnolor.app.screennavigation;

import android.os.Handler;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.collections.CollectionsKt;

import de.talnolor.app.NavigationController;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.app.dataflow.ScopedViewModelHost;
import de.talnolor.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import listener.ScreenChangeListener;

import navigation.FunctionRunnable;
import ellazo.NavigationListener;
import navigation.NavigationOperation;
import navigation.NavigationStack;
import haf.ScreenFactory;
import navigation.StackInterceptor;

import haf.NavigationScreen;

import ui.DialogScreen;
import ui.NavActivity;

import util.ScreenTransitioner;


public final class ScreenNavigation implements NavigationController {
    public final NavActivity activity;
    /**
     * Maps each screen slot to its factory; its size is the slot count, which lets the rebuild
     * stop scanning once every slot has a destination.
     */
    public final Map<NavigationController.Key, ScreenFactory> screens;
    /**
     * Consulted in list order by pushStack; the first one that returns true cancels the push.
     */
    public final List<StackInterceptor> interceptors;
    public final List<NavigationListener> navigationListeners;
    public final List<ScreenChangeListener> listeners;
    public final FragmentManager fragmentManager;

    /**
     * Fallback when a newly populated stack stays empty, and the stack that pop returns to once
     * the current stack is down to one operation.
     */
    public NavigationStack defaultStack;
    /**
     * Starts as null, so lookups in stacks find no entry, getStackSize is 0 and enqueued
     * operations are dropped until a stack is pushed.
     */
    public NavigationStack currentStack;
    /**
     * Placed before the current stack's operations in every rebuild, so it only fills slots that
     * no stack operation sets.
     */
    public NavigationOperation initialState;
    /**
     * Insertion-ordered, so listeners receive screens grouped by stack in the order each stack was
     * first added; re-putting a key keeps its position.
     */
    public final Map<NavigationStack, StackEntry> stacks;

    public final ScreenTransitioner screenTransitioner;

    /**
     * Set by the first commit and cleared when the posted rebuild runs, so any number of commits
     * in one message-loop turn cause a single rebuild.
     */
    public boolean updatePending;
    public final Handler handler;

    /**
     * Starts disabled; the dispatcher only routes back presses here once isBackCallbackEnabled
     * says there is something to pop.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            handleBack();
        }
    };

    public ScreenNavigation(
            NavActivity activity,
            Map<Key, ? extends ScreenFactory> screens,
            List<? extends StackInterceptor> interceptors,
            List<? extends NavigationListener> navigationListeners,
            Function1<? super NavigationOperation, Unit> initialState) {
        Intrinsics.checkNotNullParameter(navigationListeners, "navigationListener");
        this.activity = activity;
        this.screens = (Map) screens;
        this.interceptors = (List) interceptors;
        this.navigationListeners = (List) navigationListeners;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        this.fragmentManager = supportFragmentManager;

        // The starting operation covers every slot key and is filled in by the caller-supplied
        // function before the first rebuild can read it.
        NavigationOperation initial = new NavigationOperation(null, screens.keySet());
        initialState.invoke(initial);
        this.initialState = initial;
        stacks = new LinkedHashMap<>();
        screenTransitioner = new ScreenTransitioner<>(fragmentManager, screens);

        handler = new Handler();

        FragmentResultManager resultManager = FragmentResultManager.INSTANCE;
        // Fetched through the activity's ViewModelProvider, so the same host instance is returned
        // for this activity across configuration changes.
        ViewModel viewmodel = new ViewModelProvider(activity).get(ScopedViewModelHost.class);
        Intrinsics.checkNotNullExpressionValue(viewmodel, "ViewModelProvider(activi\u2026iewModelHost::class.java)");
        // Fixed order: the result manager is told about screen changes before the view-model host.
        listeners = CollectionsKt.listOf(resultManager, (ScreenChangeListener) viewmodel);

        // register the back callback with the activity's dispatcher
        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
        onBackPressedDispatcher.addCallback(backCallback);
    }

    @Override
    public NavigationScreen getCurrentScreen(boolean hasDialog) {

        // With hasDialog false, a NavigationScreen in the "dialog" fragment wins; in every other
        // case the visible main-slot screen, or null, is returned.
        if (!hasDialog) {
            Fragment f = fragmentManager.findFragmentByTag("dialog");
            NavigationScreen screen = f instanceof NavigationScreen ? (NavigationScreen) f : null;
            if (screen != null) return screen;
        }
        return getScreen(Key.MAIN);
    }

    @Override
    public void setDefaultStack(NavigationStack stack) {
        defaultStack = stack;

    }

    @Override
    public void navigateTo(NavigationScreen next, int options) {
        Intrinsics.checkNotNullParameter(next, "next");
        // For options equal to 12 the current stack's history is cleared first; commit runs the
        // clear at once, so the later enqueue lands on an empty list and the single posted rebuild
        // sees only the new screen.
        if (options == 12) {
            commit(() -> {
                StackEntry stackEntry = stacks.get(currentStack);
                if (stackEntry != null) {
                    List<NavigationOperation> operations = stackEntry.operations;
                    if (operations != null) {
                        operations.clear();
                        return Unit.INSTANCE;
                    }
                }
                return null;
            });
        }
        // On tablets, screens that ask for it open as a dialog instead of joining the stack, even
        // after a clear above.
        if (AppUtils.isTabletLayout && next.showsDialogOnTablets()) {
            showDialog(next);
        } else {
            enqueueOperation(null, new ShowScreenAction(next));
        }
    }

    @Override
    public void handleBack() {
        pop(null, false);
    }

    @Override
    public void showDialog(NavigationScreen screen) {
        // Enabling the callback lets the next back press reach pop, whose dialog branch dismisses
        // this screen.
        screen.show(fragmentManager, "dialog");
        backCallback.setEnabled(true);
        screen.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // Recomputed on destroy because with the dialog gone the callback may only be
                // needed if the stack still has history.
                backCallback.setEnabled(isBackCallbackEnabled());
            }
        });
    }

    @Override
    public NavigationStack getDefaultStack() {
        return defaultStack;
    }

    @Override
    public void pushStack(NavigationStack stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        Iterator<StackInterceptor> it = interceptors.iterator();
        Object obj;
        while (true) {
            if (it.hasNext()) {
                StackInterceptor next = it.next();
                // The loop records the first interceptor that claims the stack; any claim stops
                // the push entirely.
                if (next.intercept(activity, this, stack)) {
                    obj = next;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        if (obj != null) {
            return;
        }
        commit(() -> {
            List<NavigationOperation> operations;
            NavigationStack previousStack = currentStack;
            currentStack = stack;
            StackEntry stackEntry = stacks.get(currentStack);
            // A stack with no entry or an empty history gets a fresh entry and fills it via
            // populate; a stack with history is simply reactivated, restoring its earlier screens.
            if ((stackEntry == null || (operations = stackEntry.operations) == null) ? true : operations.isEmpty()) {
                ScreenNavigation.this.stacks.put(stack, new StackEntry());
                stack.populate(ScreenNavigation.this.activity, ScreenNavigation.this);
                StackEntry stackEntry2 = ScreenNavigation.this.stacks.get(ScreenNavigation.this.currentStack);
                // If populate queued nothing, the switch is undone: back to the previous stack, or
                // to defaultStack when there was none. The empty entry stays in the map.
                if ((stackEntry2 == null || stackEntry2.operations.isEmpty()) ? true : false) {
                    NavigationStack navigationStack;
                    ScreenNavigation screenNavigation = ScreenNavigation.this;
                    navigationStack = previousStack;
                    if (navigationStack == null) {
                        navigationStack = screenNavigation.defaultStack;
                    }
                    screenNavigation.currentStack = navigationStack;
                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void navigateWithStack(NavigationScreen next, NavigationStack stack, int options) {
        Intrinsics.checkNotNullParameter(next, "next");
        // Pushing first means the screen is queued on the new stack; if an interceptor cancels the
        // push, it goes onto the current stack instead.
        if (stack != null) {
            pushStack(stack);
        }
        navigateTo(next, options);
    }

    @Override
    public NavigationStack getCurrentStack() {
        return currentStack;
    }

    public final <ReturnType> ReturnType commit(Function0<? extends ReturnType> action) {
        // The action runs synchronously and its result is returned directly; only the fragment
        // update is deferred.
        ReturnType invoke = action.invoke();
        if (!updatePending) {
            updatePending = true;
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Cleared before any work, so a commit made while this rebuild runs posts a
                    // new one instead of being lost.
                    updatePending = false;
                    ScreenTransitioner st = screenTransitioner;
                    Map<Key, Destination> all = new LinkedHashMap<>();
                    List list = CollectionsKt.listOf(initialState);
                    StackEntry entry = stacks.get(currentStack);
                    // The queue is initial state followed by the stack's operations oldest to
                    // newest, so scanning backwards gives newer operations priority.
                    List<NavigationOperation> queue = CollectionsKt.plus(list, entry == null ? EmptyList.INSTANCE : entry.operations);
                    // walk the operations from newest to oldest until every screen slot has a destination
                    if (!queue.isEmpty()) {
                        ListIterator<NavigationOperation> it = queue.listIterator(queue.size());
                        boolean exhausted = true;
                        while (it.hasPrevious()) {
                            for (Map.Entry<Key, Destination> next : it.previous().destinations.entrySet()) {
                                Key key = (Key) next.getKey();
                                // The first, newest destination for a key wins. Example with slots
                                // MAIN and SIDE: newest op {MAIN:E}, then {MAIN:C, SIDE:D} gives
                                // MAIN:E and SIDE:D, and the scan stops.
                                if (!all.containsKey(key)) {
                                    all.put(key, (Destination) next.getValue());
                                }
                            }
                            // Once every slot is filled, older operations cannot change the
                            // result, so the scan ends early.
                            if (all.size() >= screens.size()) {
                                exhausted = false;
                                break;
                            }
                        }
                        if (exhausted) {
                            CollectionsKt.toList(queue);
                        } else {
                            it.next();
                            int num = queue.size() - it.nextIndex();
                            if (num != 0) {
                                ArrayList list2 = new ArrayList(num);
                                while (it.hasNext()) {
                                    list2.add(it.next());
                                }
                            }
                        }
                    }
                    Function0<Unit> innerAction = new Function0<Unit>() {

                        @Override
                        public Unit invoke() {
                            Object r;
                            for (NavigationListener nl : navigationListeners) {
                                nl.onNavigated();
                            }
                            // Screens are gathered from every stack's history, not just the
                            // current one, followed by the initial state's screens; destinations
                            // that are not ScreenDestinations are skipped.
                            Iterable stackEntries = ScreenNavigation.this.stacks.values();
                            ArrayList allScreens = new ArrayList();
                            for (Object stackElement : stackEntries) {
                                StackEntry stackEntry = (StackEntry) stackElement;
                                Iterable operations = stackEntry.operations;
                                ArrayList stackScreens = new ArrayList();
                                for (Object operationElement : operations) {
                                    NavigationOperation operation = (NavigationOperation) operationElement;
                                    Iterable destinations = operation.destinations.values();
                                    ArrayList operationScreens = new ArrayList();
                                    for (Object destinationElement : destinations) {
                                        Destination destination = (Destination) destinationElement;
                                        Destination.ScreenDestination screenDestination = !(destination instanceof Destination.ScreenDestination) ? null : (Destination.ScreenDestination) destination;
                                        if (screenDestination == null) r = null;
                                        else r = screenDestination.screen;
                                        if (r != null)
                                            operationScreens.add(r);
                                    }
                                    CollectionsKt.addAll(stackScreens, operationScreens);
                                }
                                CollectionsKt.addAll(allScreens, stackScreens);
                            }
                            Iterable initialDestinations = initialState.destinations.values();
                            ArrayList initialScreens = new ArrayList();
                            for (Object destinationElement : initialDestinations) {
                                Destination destination = (Destination) destinationElement;
                                Destination.ScreenDestination screenDestination = !(destination instanceof Destination.ScreenDestination) ? null : (Destination.ScreenDestination) destination;
                                if (screenDestination == null) r = null;
                                else r = screenDestination.screen;
                                if (r != null)
                                    initialScreens.add(r);
                            }
                            List screenList = CollectionsKt.plus(allScreens, initialScreens);
                            for (ScreenChangeListener listener : listeners) {
                                listener.onScreensChanged(screenList);
                            }
                            return Unit.INSTANCE;

                        }
                    };

                    // apply all changed destinations in one transaction; listeners are notified once it has run
                    FragmentManager manager = (FragmentManager) st.fragmentManager;
                    BackStackRecord transaction = new BackStackRecord(manager);
                    for (Map.Entry<Key, Destination> change : all.entrySet()) {
                        Key key = change.getKey();
                        Destination value = change.getValue();
                        ScreenFactory factory = (ScreenFactory) ((Map) st.screenFactories).get(key);
                        // Slots with no factory are ignored, and slots whose merged destination
                        // equals the one already applied are left untouched, so unchanged screens
                        // are not rebuilt.
                        if (factory != null) {
                            Destination current = (Destination) ((Map) st.currentDestinations).get(key);
                            if (!Intrinsics.areEqual(current, value)) {
                                st.updateDestination(transaction, factory, current, value);
                            }
                        }
                    }
                    FunctionRunnable onCommit = new FunctionRunnable(innerAction, 0);
                    transaction.i();
                    if (transaction.p == null) {
                        transaction.p = new ArrayList<>();
                    }
                    transaction.p.add(onCommit);
                    transaction.e();
                    ((Map) st.currentDestinations).clear();
                    ((Map) st.currentDestinations).putAll(all);
                    // Recomputed here because the operations just applied may have changed the
                    // stack depth.
                    backCallback.setEnabled(isBackCallbackEnabled());
                }
            });
        }
        return invoke;
    }

    /**
     * Disabled only when on the default stack with at most one operation and no dialog open; on
     * any other stack it stays enabled so pop can fall back to the default stack.
     */
    public final boolean isBackCallbackEnabled() {
        boolean go = true;
        if (Intrinsics.areEqual(currentStack, defaultStack)) {
            StackEntry entry = stacks.get(currentStack);
            if ((!(entry != null && entry.operations.size() > 1))
                    && fragmentManager.findFragmentByTag("dialog") == null)
                go = false;
        }
        return go;
    }

    public void enqueueOperation(String name, Function1<? super NavigationOperation, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        commit(() -> {
            // Each operation starts with every slot key and is filled by the caller's action
            // before being appended as the newest entry.
            NavigationOperation op = new NavigationOperation(name, screens.keySet());
            action.invoke(op);
            StackEntry entry = stacks.get(currentStack);
            Unit result;
            // Without an entry for the current stack the operation is discarded, though commit
            // still schedules a rebuild.
            if (entry == null) {
                result = null;
            } else {
                Intrinsics.checkNotNullParameter(op, "op");
                entry.operations.add(op);
                result = Unit.INSTANCE;
            }
            return result;
        });
    }

    public void notifyListeners() {
        for (NavigationListener navigationListener : navigationListeners) {
            navigationListener.onNavigated();
        }
    }

    public NavigationScreen getScreen(Key key) {
        Fragment fragment;
        ScreenFactory screenFactory = screens.get(key);
        NavigationScreen screen = null;
        // A screen is returned only when the slot has a factory, the fragment found under the
        // factory's tag is a NavigationScreen, and it is visible; otherwise null.
        if (screenFactory != null) {
            fragment = fragmentManager.I(screenFactory.getTag());
            screen = fragment instanceof NavigationScreen ? (NavigationScreen) fragment : null;
            if (screen != null)
                if (!screen.isVisible())
                    screen = null;
        }
        return screen;
    }

    public final int getStackSize() {
        StackEntry currentstack = stacks.get(currentStack);
        return currentstack == null ? 0 : currentstack.operations.size();
    }

    public void pop(String name, boolean inclusive) {
        // An open dialog takes priority: it is closed and the stacks are left unchanged.
        Fragment f = fragmentManager.findFragmentByTag("dialog");
        if (f != null) {
            DialogScreen dialog = f instanceof DialogScreen ? (DialogScreen) f : null;
            if (dialog != null) dialog.dismiss();
            fragmentManager.F();
            backCallback.setEnabled(isBackCallbackEnabled());
        } else commit(() -> {
            int index = -1;
            StackEntry entry = stacks.get(currentStack);
            if (entry == null) return null;
            // History is trimmed only when it holds more than one operation; since index is at
            // least 0 when removing, the first operation always survives.
            if (entry.operations.size() > 1) {
                if (name != null) {
                    ListIterator<NavigationOperation> it = entry.operations.listIterator(entry.operations.size());
                    while (true) {
                        if (!it.hasPrevious()) {
                            break;
                        }
                        // The search runs newest first, so the most recent operation with that
                        // name is the target; with no match index stays -1 and nothing is removed.
                        if (Intrinsics.areEqual(it.previous().name, name)) {
                            index = it.nextIndex();
                            break;
                        }
                    }
                    // Example: [a, b, c, d] popped to "b" gives index 1 and removes c and d;
                    // inclusive gives index 0 and also removes b. An inclusive match at index 0
                    // yields -1 and removes nothing.
                    index -= inclusive ? 1 : 0;
                } else index = entry.operations.size() - 2;

                if (index >= 0) {
                    int count = entry.operations.size() - (index + 1);
                    for (int i = 0; i < count; i++) {
                        List operations = entry.operations;
                        Intrinsics.checkNotNullParameter(operations, "$this$removeLast");
                        if (operations.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        } else {
                            operations.remove(CollectionsKt.getLastIndex(operations));
                        }
                    }
                }
            } else if (name == null && !Intrinsics.areEqual(currentStack, defaultStack) && defaultStack != null)
                pushStack(defaultStack);
            return Unit.INSTANCE;
        });
    }

    /**
     * One stack's operation history, oldest first; the last operation is the one currently shown.
     */
    public static final class StackEntry {
        public final List<NavigationOperation> operations = new ArrayList();
    }
}
