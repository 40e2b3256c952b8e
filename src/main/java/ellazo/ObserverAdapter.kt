/*
 * Turns androidx Observer updates into one of several actions chosen by an integer kind, with
 * target holding what that action needs. A wrapped function receives each value as is. The other
 * kinds update a value holder, forward to a loyalty vouchers callback, notify drawer entry
 * observers, expand a map flyout, or diff a list into a recycler adapter. Equality and hashing go
 * through the function delegate, so an adapter can be matched against another adapter built on the
 * same delegate.
 */
package ellazo

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersFragment
import de.talnolor.app.menu.adapter.DrawerEntryHolder
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.flyout.Flyout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.lang.ref.WeakReference
import kotlin.Unit
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; adapters wrapping the same function are equal.
 */
class ObserverAdapter<T>(private val kind: Int, private val target: Any): Observer<T>, FunctionAdapter {

    /**
     * Function wrappers get kind -1, which onChanged checks before any numbered kind.
     */
    constructor(function: (T) -> Any?) : this(FUNCTION, function)

    /**
     * A function adapter's delegate is the function it wraps; any other kind stands for its own onChanged.
     */
    override fun getFunctionDelegate(): Function<*> = if (kind == FUNCTION) target as Function<*> else ::onChanged

    override fun equals(other: Any?): Boolean {
        // For function kinds the wrapped functions are compared. Other kinds compare bound
        // references to onChanged, which are equal only when both refer to the same adapter
        // instance.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        when (kind) {
            FUNCTION -> {
                (target as (T) -> Any?).invoke(value)
            }
            0 -> {
                (target as UpdatableValue).update(value)
            }
            1 -> {
                LoyaltyVouchersFragment.invokeCallback(target as (Any?) -> Unit, value)
            }
            2 -> {
                val holder: DrawerEntryHolder = target as DrawerEntryHolder
                val list: List<*>? = value as List<*>?
                val observers: MutableList<WeakReference<DrawerEntryHolder.EntryListObserver>> = holder.observers
                val iterator: Iterator<WeakReference<DrawerEntryHolder.EntryListObserver>> = observers.iterator()

                // Every observer that is still reachable gets the holder's current entries. A
                // reference whose observer has been collected is taken out of the holder's list.
                while(iterator.hasNext()) {
                    val reference: WeakReference<DrawerEntryHolder.EntryListObserver> = iterator.next()
                    val observer: DrawerEntryHolder.EntryListObserver? = reference.get()

                    if (observer != null) {
                        observer.onEntryListChanged(holder.getEntries())
                    }
                    else {
                        observers.remove(reference)
                    }
                }
            }
            3 -> {
                val screen: MapScreen = target as MapScreen
                // The emitted value carries no data; it only signals that the flyout should
                // expand.
                val event: Unit = value as Unit
                val flyout: Flyout? = screen.flyout

                if (flyout != null) {
                    // With no pending state the panel is expanded at once. Otherwise EXPANDED
                    // replaces the pending state and the panel is left as it is.
                    if (flyout.pendingState == null) {
                        flyout.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                    }
                    else {
                        flyout.pendingState = Flyout.State.EXPANDED
                    }
                }
            }
            else -> {
                val adapterHolder: RecyclerAdapterHolder = target as RecyclerAdapterHolder
                val list: List<*>? = value as List<*>?
                val adapter: DiffListAdapter = adapterHolder.adapter
                val items: MutableList<Any?> = adapter.items
                // The diff is computed against the old items before they are replaced. Dispatching
                // it afterwards reports individual item changes to the adapter. A null list leaves
                // the adapter with no items.
                val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffListAdapter.DiffCallback(items, list))
                items.clear()
                if (list != null) {
                    items.addAll(list as Collection<Any?>)
                }
                diffResult.dispatchUpdatesTo(ItemUpdateCallback(adapter, adapter))
            }
        }
    }

    private companion object {
        /**
         * Negative, so the value stays apart from the numbered kinds 0 to 3.
         */
        const val FUNCTION = -1
    }
}
