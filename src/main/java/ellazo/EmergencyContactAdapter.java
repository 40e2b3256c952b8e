/*
 * Binds emergency contacts into rows inflated from one layout, one row per contact. Each row gets
 * a fresh EmergencyContactState that carries the adapter-wide showContactActions flag and a
 * callback to this adapter. The flag enables the SMS button and icon, and both SMS and call clicks
 * act through that state.
 */
package ellazo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import java.util.List;

/** Adapter used to display a list of emergency contact with different actions. */
public final class EmergencyContactAdapter extends LayoutBindingAdapter{

    public List<EmergencyContact> contacts;
    public ContactActionListener dialListener;
    public boolean showContactActions;

    /**  Listener for emergency contact click actions. */
    public interface ContactActionListener {

    }
    
    public EmergencyContactAdapter() {
        super(R.layout.haf_view_get_help_contact);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so contacts may stay unset until data arrives.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public final void bindItemView(int pos, View itemView) {
        EmergencyContact contact = contacts.get(pos);
        EmergencyContactState state = new EmergencyContactState(contact);
        state.flag = showContactActions;
        state.listener = new EmergencyContactCallback(this);

        ImageView iconView = itemView.findViewById(R.id.emergency_contact_icon);
        iconView.setImageDrawable(contact.getDrawable());

        TextView nameView = itemView.findViewById(R.id.emergency_contact_name);
        nameView.setText(contact.getName());

        View smsButton = itemView.findViewById(R.id.emergency_contact_button_sms);
        smsButton.setEnabled(state.flag);
        smsButton.setOnClickListener(view -> state.sendMessage());

        View icon2View = itemView.findViewById(R.id.emergency_contact_icon_sms);
        icon2View.setEnabled(state.flag);

        View callButton = itemView.findViewById(R.id.emergency_contact_button_call);
        // The call button goes through ActionClickListener6 with code 1 and, unlike the SMS
        // button, is not enabled or disabled by the flag.
        callButton.setOnClickListener(new ActionClickListener6(1, state));
    }
}
