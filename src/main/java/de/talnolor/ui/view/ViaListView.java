/*
 * Builds a vertical list of via rows, each optionally followed by a duration button, and rebuilds
 * it whenever the via count or the duration setting changes. Row i gets the id 0x10000 plus i and
 * its duration button gets 0x20000 plus i. The index-based setters find their views through these
 * ids, so they act only on views that exist after the last rebuild.
 */
package de.talnolor.ui.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.R;
import de.talnolor.utils.StringUtils;


public class ViaListView extends LinearLayout {
    public CharSequence titleBase;
    /**
     * The default of 1 means the constructor builds a single row without a number in its title.
     */
    public int maxVias = 1;
    /**
     * Read from MainConfig when the view is created; setDurationVisibility can change it later.
     */
    public boolean durationEnabled = MainConfig.instance.getBoolean("VIA_DURATION_ENABLED", false);

    public ViaListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styled = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ViaListView, 0, 0);
        try {
            titleBase = styled.getString(R.styleable.ViaListView_titleBase);
        } finally {
            styled.recycle();
        }

        rebuildViews();
    }

    /**
     * Removing all views first discards any listeners, texts and durations set earlier, so callers
     * must apply them again after each rebuild.
     */
    public final void rebuildViews() {
        removeAllViews();
        boolean hasVias = false;
        // When maxVias is 0 or below, no rows are built and the whole list is hidden.
        for (int i = 0; i < maxVias; i++) {
            hasVias = true;
            ViaInputView viaView = new ViaInputView(getContext());
            viaView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.haf_options_item_height));
            if (titleBase != null) {
                // Titles are numbered only when there are several rows: a titleBase of "Via" with
                // maxVias 3 gives "Via 1", "Via 2" and "Via 3", and with maxVias 1 just "Via".
                viaView.setTitle(titleBase + (maxVias > 1 ? " " + (i+1) : ""));
            } else {
                viaView.setTitle(viaView.titleView.getText().toString() + (maxVias > 1 ? " " + (i+1) : ""));
            }

            // Offsetting by 0x10000 keeps row ids apart from the duration ids at 0x20000 for any
            // index below 0x10000.
            viaView.setId(i + 0x10000);
            addView(viaView);
            if (durationEnabled) {
                ComplexButton durationView = (ComplexButton) LayoutInflater.from(getContext()).inflate(R.layout.haf_view_via_duration, this, false);
                durationView.setId(i + 0x20000);
                if (maxVias > 1) {
                    durationView.setTitleText(durationView.titleView.getText() + " " + (i+1));
                }
                addView(durationView);
            }
        }
        setVisibility(hasVias ? VISIBLE : GONE);
    }

    /**
     * An index without a duration button, for example while durations are off, is silently
     * ignored.
     */
    public void setDurationClickListener(int index, OnClickListener listener) {
        View durationButton = findViewById(index + 0x20000);
        if (durationButton != null) {
            durationButton.setOnClickListener(listener);
        }
    }

    public void setDurationEnabled(int index, boolean enabled) {
        View durationButton = findViewById(index + 0x20000);
        if (durationButton != null) {
            durationButton.setEnabled(enabled);
        }
    }

    public void setDurationValue(int index, int duration) {
        ComplexButton durationView = (ComplexButton) findViewById(index + 0x20000);
        if (durationView != null) {
            durationView.setSummaryText(StringUtils.formatDurationMinutes(getContext(), duration));
        }
    }

    /**
     * Rebuilds only when the setting actually changes, so repeated calls keep existing listeners
     * and texts.
     */
    public final void setDurationVisibility(boolean enabled) {
        if (this.durationEnabled != enabled) {
            this.durationEnabled = enabled;
            rebuildViews();
        }
    }

    public final void setMaxVias(int maxVias) {
        this.maxVias = maxVias;
        rebuildViews();
    }

    /**
     * Applies only at the next rebuild; existing rows keep their titles.
     */
    public void setTitleBase(CharSequence text) {
        titleBase = text;
    }

    /**
     * The index must be below maxVias; otherwise no view is found and the call fails with a
     * NullPointerException.
     */
    public void setViaClickListener(int index, OnClickListener listener) {
        findViewById(index + 0x10000).setOnClickListener(listener);
    }

    public void setViaDeleteListener(int index, OnClickListener listener) {
        ((ViaInputView) findViewById(index + 0x10000)).setDeleteListener(listener);
    }

    public void setViaDeleteVisibility(int index, int visibility) {
        ((ViaInputView) findViewById(index + 0x10000)).setDeleteVisibility(visibility);
    }

    public void setViaInputText(int index, String text) {
        ((ViaInputView) findViewById(index + 0x10000)).setInputText(text);
    }
}
