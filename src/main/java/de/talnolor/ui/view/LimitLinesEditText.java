/*
 * EditText that counts lines as newline characters and, through an InputFilter, caps how many
 * lines an edit may produce at maxInputLines, which is read from the LimitLinesEditText styleable
 * (0 means no limit). The constructor appends a LineLimitFilter to the filters already present.
 * The filter reads maxInputLines on every edit, so a later change to the field takes effect.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import de.talnolor.common.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * EditText that limits the number of lines that can be entered to the maxInputLines attribute,
 * without regard for the size of the characters or rows.
 */
public class LimitLinesEditText extends AppCompatEditText {

    public int maxInputLines;

    public LimitLinesEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Filters set earlier, such as from XML, are kept, and the line filter is appended after
        // them.
        ArrayList<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
        filters.add(new LineLimitFilter());
        setFilters(filters.toArray(new InputFilter[filters.size()]));

        if (attrs != null) {
            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LimitLinesEditText, 0, 0);

            if (styledAttributes != null) {
                maxInputLines = styledAttributes.getInteger(R.styleable.LimitLinesEditText_maxInputLines, 0);
                styledAttributes.recycle();
            }
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
    }

    /**
     * Non-static inner class so it can read the enclosing view's maxInputLines on each edit.
     */
    public final class LineLimitFilter implements InputFilter {
        @Override
        public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
            // Zero or negative means no limit; returning null accepts the edit unchanged.
            if (maxInputLines <= 0) {
                return null;
            }

            /* How many lines does the inserted text add? */
            int linesA = 0;
            String sourceString = source.toString();
            if (sourceString != null) {
                for (int i = 0; i < sourceString.length(); i++) {
                    if (sourceString.charAt(i) == '\n') {
                        linesA += 1;
                    }
                }
            }
            /* How many lines does the target have? */
            int linesB = 0;
            String destString = dest.toString();
            if (destString != null) {
                for (int i = 0; i < destString.length(); i++) {
                    // Newlines inside [dstart, dend) are being replaced by this edit, so they are
                    // not counted.
                    if (destString.charAt(i) == '\n' && (i < dstart || i >= dend)) {
                        linesB += 1;
                    }
                }
            }

            // N lines need N - 1 newlines, so the edit is cut when the newlines would exceed
            // maxInputLines - 1. Example: maxInputLines 3, dest "a\nb" (one newline kept), source
            // "\n\n" with start 0: 2 + 1 > 2, the budget is 3 - 1 - 1 = 1, the second newline
            // drops it to -1 at i = 1, and only "\n" is inserted.
            if ((linesA + linesB) > (maxInputLines - 1)) {
                // Remaining newline budget for the inserted text; each newline in source uses one.
                int maxCharactersToBeInserted = maxInputLines - linesB - 1;
                String sourceAsString = source.toString();
                for (int i = 0; i < sourceAsString.length(); i++) {
                    if (sourceAsString.charAt(i) == '\n') {
                        maxCharactersToBeInserted -= 1;
                    }
                    if (maxCharactersToBeInserted < 0) {
                        // Keeps the text before the newline that overran the budget.
                        return source.subSequence(start, i);
                    }
                }
                return source.subSequence(start, end);
            }

            return null;
        }
    }
}
