/*
 * Receives a loaded drawable and posts it to the fragment's edit view model image LiveData. A null
 * drawable posts nothing. postValue allows this callback to run off the main thread.
 */
package ellazo;

import android.graphics.drawable.Drawable;

public final class DrawableCallback
        implements DrawableLoader.Callback {

    public final EmergencyContactEditFragment viewModel;

    public DrawableCallback(EmergencyContactEditFragment output) {
        this.viewModel = output;
    }

    @Override
    public final void onLoaded(Drawable it) {

        if (it != null) {
            viewModel.editViewModel.image.postValue(it);
        } else {
            int requestCode = EmergencyContactEditFragment.REQUEST_CODE;
        }

    }
}
