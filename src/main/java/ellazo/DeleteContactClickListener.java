/*
 * Dialog click handler that deletes the contact being edited only when more than one emergency
 * contact exists, and then closes the edit screen. Otherwise it shows an alert saying the named
 * contact may not be deleted.
 */
package ellazo;

import android.content.DialogInterface;
import android.text.Spanned;

import de.talnolor.android.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.TalnolorTextUtils;

import java.util.List;

public final class DeleteContactClickListener implements DialogInterface.OnClickListener {
    public final EmergencyContactEditFragment fragment;

    public DeleteContactClickListener(EmergencyContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EmergencyContactEditFragment fragment = this.fragment;
        boolean areContactsLeft = false;
        List<EmergencyContact> contacts = fragment.viewModel.contacts.getValue();
        // A null or single-entry list leaves areContactsLeft false, so the last remaining contact
        // is never deleted here.
        if (contacts != null && contacts.size() > 1) {
            areContactsLeft = true;
        }

        if (areContactsLeft) {
            EmergencyContactEditViewModel viewModel = fragment.viewModel;
            EmergencyContact it = viewModel.contact;
            if (it != null) {
                EmergencyContactDataSource repository = viewModel.repository;
                EmergencyContact[] contacts2 = new EmergencyContact[]{it};
                // The deletion goes to the repository's executor as a DeleteTask wrapping a
                // one-element array.
                EmergencyContactDataSource.DeleteTask task = repository.new DeleteTask(contacts2);
                repository.executor.execute(task);
            }
            // The route is trimmed even when no contact is loaded, so the screen closes in both
            // cases.
            TalnolorUtilsKt.getNavigator(fragment).trimRoute();
            return;
        }

        final String contactName = fragment.viewModel.contactName.getValue();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity());
        // The contact name is formatted into the message resource, and the result is parsed as
        // HTML.
        Spanned messageHtml = TalnolorTextUtils.fromHtml(fragment.getString(R.string.haf_emergency_delete_contact_not_allowed, contactName));
        builder.setMessage(messageHtml);
        builder.setPositiveButton(R.string.haf_ok, null);
        builder.show();
    }
}
