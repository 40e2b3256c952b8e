/*
 * Login screen that inflates its layout once and keeps the root view across onCreateView calls. On
 * a later call it detaches that view from its old parent before returning it, since a view can
 * have only one parent. Editing either text field clears that field's error message. Clicks on the
 * login button go to an IndexedClickListener built with 1 and this fragment.
 */
package ellazo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import de.talnolor.android.R;
import de.talnolor.utils.DummyTextWatcher;

public class LoginFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public EditText passwordInput;
    public ProgressDialog progressDialog;
    public TextInputLayout passwordLayout;
    public ViewGroup rootView;
    public EditText usernameInput;
    public TextInputLayout usernameLayout;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set only after the superclass has finished attaching.
        isAttached = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        super.onCreateView(inflater, parent, state);

        // The view and its listeners are built only on the first call, so a later call never adds
        // the text watchers a second time.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_login, parent, false);
            usernameInput = ((EditText) rootView.findViewById(R.id.input_username));
            usernameLayout = ((TextInputLayout) rootView.findViewById(R.id.input_layout_username));
            EditText editText = usernameInput;
            // findViewById returns null when the layout lacks the id, so a watcher is added only
            // when both the field and its layout exist.
            if (editText != null && usernameLayout != null) {
                editText.addTextChangedListener(new DummyTextWatcher() {
                    @Override
                    public final void afterTextChanged(Editable s) {
                        usernameLayout.setError(null);
                    }
                });
            }
            passwordInput = ((EditText) rootView.findViewById(R.id.input_password));
            passwordLayout = ((TextInputLayout) rootView.findViewById(R.id.input_layout_password));
            EditText editText2 = passwordInput;
            if (editText2 != null && passwordLayout != null) {
                editText2.addTextChangedListener(new DummyTextWatcher() {
                    @Override
                    public final void afterTextChanged(Editable editable) {
                        passwordLayout.setError(null);
                    }
                });
            }

            ((Button) rootView.findViewById(R.id.button_login)).setOnClickListener(new IndexedClickListener(1, this));
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }
}
