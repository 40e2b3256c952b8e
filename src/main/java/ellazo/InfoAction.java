package ellazo;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

/**
 * An action on a row of the app info screen; the kind selects what the target is. Kind 5 (the Play
 * Services row of AppInfoDialogModel): after tapCount taps it asks for the debug pass and hands it to
 * AppInfoDialogModel.unlockDebugScreen.
 */
public final class InfoAction implements Runnable {
    public final int kind;
    public final Object target;

    public InfoAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.kind != 5) {
            return;
        }
        AppInfoDialogModel model = (AppInfoDialogModel) this.target;
        model.tapCount--;
        if (model.tapCount > 0) {
            return;
        }
        model.tapCount = 3;
        Activity activity = model.activity;
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.haf_debug_pass_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> model.unlockDebugScreen(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
