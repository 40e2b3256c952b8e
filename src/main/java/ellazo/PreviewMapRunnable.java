/*
 * Runnable that either places a map fragment in a product line view's walk preview container or
 * removes the view's current preview map, depending on the kind given at construction.
 */
package ellazo;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import de.talnolor.map.screen.MapScreen;
import de.talnolor.ui.view.ProductLineView;

public final class PreviewMapRunnable implements Runnable {
    public final ProductLineView view;

    /** Kind 1 shows [fragment] in the line's walk preview; without a kind the preview map is removed. */
    public final int kind;
    public final MapScreen fragment;

    /**
     * The single-argument form sets kind 0 and no fragment, which selects removal.
     */
    public PreviewMapRunnable(ProductLineView productLineView) {
        this.view = productLineView;
        this.kind = 0;
        this.fragment = null;
    }

    public PreviewMapRunnable(int kind, ProductLineView productLineView, MapScreen fragment) {
        this.view = productLineView;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProductLineView productLineView = this.view;
        if (kind == 1) {
            Activity activity = productLineView.getActivity();
            FragmentManager manager = productLineView.getActivity().getSupportFragmentManager();
            // Skips the transaction when the activity is finishing or destroyed, or when the
            // manager is destroyed, so showPreviewMap runs only after a replace was committed.
            if (!activity.isFinishing() && !activity.isDestroyed() && !manager.isDestroyed()) {
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state, at the cost of the change being lost on restore.
                manager.beginTransaction().replace(productLineView.walkPreviewId, fragment).commitAllowingStateLoss();
                productLineView.showPreviewMap(fragment);
            }
            return;
        }
        // Removal needs an existing preview map and is skipped when none is set.
        if (productLineView.previewMapScreen != null) {
            Activity activity = productLineView.getActivity();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                FragmentManager supportFragmentManager = productLineView.getActivity().getSupportFragmentManager();
                // A destroyed manager gets no transaction.
                if (!supportFragmentManager.isDestroyed()) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.disallowAddToBackStack();
                    transaction.remove(productLineView.previewMapScreen);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }
}
