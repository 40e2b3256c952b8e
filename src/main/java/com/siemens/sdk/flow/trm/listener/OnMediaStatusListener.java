/*
 * Base listener that turns media-status callbacks into UI updates. onPrepare shows a cancelable
 * progress dialog. The other callbacks post their work to the main thread, dismiss the dialog
 * where relevant and report the playing state through setPlaying. Subclasses supply how playback
 * is stopped on cancel, how the playing state reaches the adapter and how errors are shown.
 * onPrepare must run before onStart or onError, because those dismiss the dialog it creates.
 */
package com.siemens.sdk.flow.trm.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public abstract class OnMediaStatusListener implements MediaStatusListener,
        DialogInterface.OnCancelListener {

    private ProgressDialog dialog;

    private Context context;

    private Handler handler;

    public OnMediaStatusListener(Context context) {
        this.context = context;
        // Bound to the main looper, so callbacks arriving on any thread update views on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        dialog.dismiss();
        onCancel();
    }

    @Override
    public void onDone(final Infotainment infotainment) {
        // Leaves the dialog as is, because onStart has already dismissed it in the normal flow.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlaying(infotainment, false);
            }
        });
    }

    @Override
    public void onError(final Infotainment infotainment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlaying(infotainment, false);
                dialog.dismiss();
                showErrorDialog();
            }
        });
    }

    @Override
    public void onPrepare(Context context) {
        // A context given to the constructor takes precedence; the argument is used only when the
        // constructor received null.
        if(this.context == null) {
            this.context = context;
        }
        // Indeterminate and cancelable, so back or an outside touch cancels it and reaches
        // onCancel through the listener set next.
        this.dialog = ProgressDialog.show(this.context, "", "Loading ...", true, true);
        this.dialog.setOnCancelListener(this);
        dialog.show();
    }

    @Override
    public void onStart(final Infotainment infotainment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                setPlaying(infotainment, true);
            }
        });
    }

    @Override
    public void onStop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlaying(null, false);
            }
        });
    }

    public abstract void onCancel();

    public abstract void setPlaying(Infotainment infotainment, boolean playing);

    public abstract void showErrorDialog();
}
