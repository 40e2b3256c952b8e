/*
 * One Observer class serves three targets, and the kind given at construction picks which. Kind 0
 * puts the new list into an emergency contact adapter and redraws it. Kind 1 sets an option view's
 * description text. Any other kind passes a Journey to MapObservable.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.data.Journey;
import de.talnolor.ui.view.OptionDescriptionView;

import java.util.List;

public final class ChangeListener3 implements Observer {
    public final int kind;
    public final Object target;

    public ChangeListener3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // The target and the observed value are cast according to kind, so a mismatched pair
        // throws ClassCastException on the first change.
        switch (i) {
            case 0:
                ListOwner listOwner = (ListOwner) obj2;
                List list = (List) obj;
                EmergencyContactAdapter emergencyContactAdapter = listOwner.adapter;
                emergencyContactAdapter.contacts = list;
                emergencyContactAdapter.notifyDataSetChanged();
                break;
            case 1:
                ((OptionDescriptionView) obj2).setDescriptionText((CharSequence) obj);
                break;
            default:
                MapObservable.onJourneyChanged((MapObservable) obj2, (Journey) obj);
                break;
        }
    }
}
