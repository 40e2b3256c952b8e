/*
 * Copies each change to a text field into the owning fragment's request parameters as the train
 * name; the before and after callbacks do nothing.
 */
package ellazo;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public final TrainSearchFragment owner;

    public TextChangeWatcher(TrainSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.requestParams.trainName = s.toString();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
