/*
 * An observer whose kind selects both the expected target type and the value type. With kind 0, a
 * non-null result's value is passed to a HomeController. With any other kind, a non-null
 * connection error is shown as a toast from a ProfileSaveFragment.
 */
package ellazo;

import androidx.fragment.app.Fragment;

import de.talnolor.utils.ErrorMessageFormatter;
import de.talnolor.utils.UiUtils;

public final class ChangeObserver2 implements ValueObserver
{
    public final int kind;
    public final Object target;

    public ChangeObserver2(int i, Object obj)
    {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object value)
    {
        // The casts below throw ClassCastException if kind does not match the constructor's target
        // or the observed value.
        switch (this.kind)
        {
            case 0:
                HomeController home = (HomeController) this.target;
                ResultWrapper res = (ResultWrapper) value;
                home.getClass();
                if (res != null)
                {
                    home.handleResult(res.value);
                }
                return;
            default:
                Fragment profileSave = (ProfileSaveFragment) this.target;
                ConnectionError error = (ConnectionError) value;
                int i = ProfileSaveFragment.accessIndex;
                if (error != null)
                {
                    // The toast text comes from ErrorMessageFormatter, and the fragment's context
                    // is used for both the formatting and the toast.
                    UiUtils.showToast(profileSave.getContext(), ErrorMessageFormatter.formatErrorForOutput(profileSave.getContext(),
                            error));
                } else
                {
                    profileSave.getClass();
                }
                return;
        }
    }
}
