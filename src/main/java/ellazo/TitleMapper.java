package ellazo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.data.history.SmartLocationCandidateImpl;
import kotlin.jvm.functions.Function1;

/**
 * The favourite editor's picture: the candidate's own icon (key, photo or initials), else its
 * location's icon; null for an empty candidate.
 */
public final class TitleMapper implements Function1<SmartLocationCandidateImpl, Drawable> {
    private final Context context;

    public TitleMapper(Context context) {
        this.context = context;
    }

    @Override
    public Drawable invoke(SmartLocationCandidateImpl candidate) {
        return candidate.getDrawable(context);
    }
}
