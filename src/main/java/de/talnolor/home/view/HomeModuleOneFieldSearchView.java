/*
 * Home module with a single search field. The constructor gives the edit text a search icon with
 * padding, one line and a search action key, then wires the editor-action and click listeners to
 * this module. A voice button is shown only when the device offers voice input, and it gets its
 * own listener when the layout contains it.
 */
package de.talnolor.home.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.MultiActionClickListener;
import ellazo.PageBackwardClickListener;
import ellazo.RequestResultHandler;
import ellazo.SearchEditorActionListener;

public class HomeModuleOneFieldSearchView extends HomeModuleView {
    public static final int defaultFlag = 0;
    public RequestResultHandler searchHandler;
    public ErasableEditText searchInput;

    public HomeModuleOneFieldSearchView(FragmentActivity activity) {
        super(activity, null, 0);
        inflateLayout(R.layout.haf_view_home_module_one_field_search);
        // The layout must contain input_view; if it is missing, the calls below fail on null.
        ErasableEditText erasableEditText = (ErasableEditText) this.contentView.findViewById(R.id.input_view);
        this.searchInput = erasableEditText;
        ViewUtils.setDrawableLeft(erasableEditText.getEditText(), R.drawable.haf_ic_search);
        this.searchInput.getEditText().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.haf_large));
        // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard's action key reaches
        // SearchEditorActionListener as a search.
        this.searchInput.getEditText().setImeOptions(3);
        // With a single line, Enter does not insert a newline, so it works as the action key
        // instead.
        this.searchInput.getEditText().setSingleLine();
        this.searchInput.getEditText().setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchInput.getEditText().setOnClickListener(new MultiActionClickListener(0, this));
        View voiceButton = this.contentView.findViewById(R.id.button_location_voice);
        ViewUtils.setVisible(voiceButton, AppUtils.isVoiceInputAvailable(getContext()));
        PageBackwardClickListener voiceClickListener = new PageBackwardClickListener(0, this);
        // If the layout has no voice button, only the listener is skipped.
        if (voiceButton != null) {
            voiceButton.setOnClickListener(voiceClickListener);
        }
    }

    /** Takes the focus from the input, so that the keyboard's suggestions for it go. */
    public void dismissSuggestions() {
        this.searchInput.getEditText().clearFocus();
    }
}
