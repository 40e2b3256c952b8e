/*
 * Listens to one checkbox in a loyalty feedback question. The answers map, fragment, checkbox and
 * question are captured at construction. Each check change passes them, together with the toggled
 * button and its new state, to the fragment's static boolean-group handler.
 */
package ellazo;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem;
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedbackCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Map answers;
    public final LoyaltyFeedbackFragment fragment;
    public final CheckBox checkBox;
    public final LoyaltyQuestionItem question;

    public FeedbackCheckedChangeListener(LinkedHashMap answers, LoyaltyFeedbackFragment fragment, CheckBox checkBox, LoyaltyQuestionItem question) {
        this.answers = answers;
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.question = question;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LoyaltyFeedbackFragment.onBooleanGroupChecked(answers, fragment, checkBox, question, buttonView, isChecked);
    }
}
