/*
 * Deferred step that replaces a container's content with the view that the fragment's listener
 * creates. The view is built from the stored inflater, parent group and saved state. execute
 * clears the container first, so after each run the container holds only the newly created view.
 * getState reports the fixed value 2.
 */
package ellazo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FragmentViewAttacher implements Callback4 {
    public final ListenerHolder2 fragment;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup group;
    public final Bundle savedState;

    public FragmentViewAttacher(ListenerHolderImpl fragment, FrameLayout container, LayoutInflater inflater, ViewGroup group, Bundle savedState) {
        this.fragment = fragment;
        this.container = container;
        this.inflater = inflater;
        this.group = group;
        this.savedState = savedState;
    }

    @Override
    public final int getState() {
        return 2;
    }

    @Override
    public final void execute() {
        // Clearing first prevents a repeated execute from stacking several views in the container.
        container.removeAllViews();
        FrameLayout layout = container;
        Listener listener = fragment.listener;
        LayoutInflater inflater = this.inflater;
        ViewGroup group = this.group;
        Bundle savedState = this.savedState;
        // group is passed to onCreateView as the parent, while the result is added to container,
        // which can be a different view.
        layout.addView(listener.onCreateView(inflater, group, savedState));
    }
}
