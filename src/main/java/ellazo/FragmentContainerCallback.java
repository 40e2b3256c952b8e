/*
 * A fragment-lifecycle callback that keeps a FragmentStateAdapter, a Fragment and its FrameLayout
 * container together. It only stores them and overrides none of the callbacks, so every lifecycle
 * event gets the base class's behaviour.
 */
package ellazo;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FragmentContainerCallback extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks {

    public final FragmentStateAdapter adapter;
    public final Fragment fragment;
    public final FrameLayout layout;

    public FragmentContainerCallback(FragmentStateAdapter fragmentStateAdapter, Fragment fragment, FrameLayout frameLayout) {
        this.adapter = fragmentStateAdapter;
        this.fragment = fragment;
        this.layout = frameLayout;
    }
}
