package ellazo;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.history.SmartLocationCandidateImpl;
import kotlin.jvm.functions.Function1;

/**
 * Label of the favourite editor's icon action: "add" while the candidate has no icon of its
 * own, else "change".
 */
public final class EditIconTextMapper implements Function1<SmartLocationCandidateImpl, CharSequence> {
    private final Context context;

    public EditIconTextMapper(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence invoke(SmartLocationCandidateImpl candidate) {
        return context.getString(candidate.getIcon(context) == null
                ? R.string.haf_takemethere_add_icon : R.string.haf_takemethere_change_icon);
    }
}
