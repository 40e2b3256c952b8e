package de.talnolor.app.dataflow

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ellazo.BaseFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

/**
 * Creates a view model provider backed by the store of the given scope in the activity.
 */
public fun scopedViewModelProvider(component: ComponentActivity, owner: LifecycleOwner, scopeKey: String): ViewModelProvider =
        ViewModelProvider(
                store = component.activityScope(owner, scopeKey),
                factory = component.defaultViewModelProviderFactory
        )

/**
 * Same as [scopedViewModelProvider], for a [FragmentActivity].
 */
public fun activityScopedProvider(activity: FragmentActivity, owner: LifecycleOwner, scopeKey: String): ViewModelProvider =
        scopedViewModelProvider(activity, owner, scopeKey)

/**
 * Creates a view model provider backed by the fragment's own scope in its activity.
 */
public fun fragmentViewModelProvider(fragment: BaseFragment): ViewModelProvider =
        ViewModelProvider(
                store = fragment.fragmentScope(),
                factory = fragment.requireActivity().defaultViewModelProviderFactory
        )

/**
 * Scope key of the fragment, taken from its identity hash code.
 */
public val Fragment.identityKey: String
    get() = Integer.toHexString(System.identityHashCode(this))

/**
 * The fragment is both owner and key, so each instance gets a separate scope; an identity hash of
 * 255 gives the key "ff".
 */
public fun Fragment.fragmentScope(): ViewModelStore = requireActivity().activityScope(this, identityKey)
/**
 * ViewModelProvider returns the same host each time for this activity, so all its scopes share one
 * map, cleared together with the activity's view models.
 */
public fun ComponentActivity.activityScope(owner: LifecycleOwner, scopeKey: String): ViewModelStore =
        ViewModelProvider(this).get(ScopedViewModelHost::class.java).activityScope(owner, scopeKey)
