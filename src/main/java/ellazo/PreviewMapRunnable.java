package ellazo;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import de.talnolor.ui.view.ProductLineView;

/**
 * Shows the preview map fragment if the screen still exists and the activity is alive.
 */
public final class PreviewMapRunnable implements Runnable {
    public final ProductLineView view;

    public PreviewMapRunnable(ProductLineView productLineView) {
        this.view = productLineView;
    }

    @Override
    public final void run() {
        ProductLineView productLineView = this.view;
        if (productLineView.previewMapScreen != null) {
            Activity activity = productLineView.getActivity();
            // Committing on a finishing or destroyed activity would fail, so it is skipped.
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
