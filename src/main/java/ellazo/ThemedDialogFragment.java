/*
 * A dialog fragment that builds an AppCompatDialog with the fragment's theme and applies the
 * dialog style itself. For an AppCompatDialog, the no-title, no-frame and no-input styles request
 * window feature 1 through the AppCompat delegate. The no-input style also makes the window
 * neither focusable nor touchable. Any other style changes nothing. Dialogs of any other class
 * fall back to the superclass setup.
 */
package ellazo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {
    public ThemedDialogFragment() {
    }

    public ThemedDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        int theme = getTheme();
        return new AppCompatDialog(context, theme);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        // The dialog from onCreateDialog is always an AppCompatDialog, so this branch covers it
        // unless a subclass overrides onCreateDialog.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog dialog_ = (AppCompatDialog) dialog;
            switch (style) {
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    dialog_.getDelegate().requestWindowFeature(1);
                    break;
                case STYLE_NO_INPUT:
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    dialog_.getDelegate().requestWindowFeature(1);
                    break;
            }
        }
        else {
            // Dialogs that are not AppCompatDialog get the default handling.
            super.setupDialog(dialog, style);
        }
    }
}
