/*
 * Runnable whose kind chooses the job: 0 starts a category refresh on a PoiFragment, and any other
 * kind updates the voice and clear buttons of a ViaInputFragment from the state of its input text.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.poi.presentation.PoiFragment;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

public final class FragmentRunnable implements Runnable {
	public final Fragment fragment;
	public final int kind;

	public FragmentRunnable(Fragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((PoiFragment) fragment).startCategoryRefresh();

				break;

			default:
				ViaInputFragment searchFragment = (ViaInputFragment) fragment;

				// Without an input field the voice button keeps its current visibility.
				if (searchFragment.getInputEditText() != null) {
					// Speech search counts as enabled when the config flag is absent, since its
					// default is true.
					boolean voiceSearchEnabled = MainConfig.instance.getBoolean("ENABLE_SPEECH_SEARCH", true) && AppUtils.isVoiceInputAvailable(searchFragment.requireContext());

					ViewUtils.setVisible(searchFragment.getVoiceButton(), voiceSearchEnabled && searchFragment.getInputEditText().getText().length() == 0);
				}

				if (searchFragment.getClearButton() == null) {
					return;
				}

				// Voice and clear buttons exclude each other: while voice is visible the clear
				// button is gone, otherwise it shows and is enabled only when the field holds
				// text.
				if (searchFragment.getVoiceButton() != null && searchFragment.getVoiceButton().getVisibility() == View.VISIBLE) {
					searchFragment.getClearButton().setVisibility(View.GONE);
				}
				else {
					searchFragment.getClearButton().setVisibility(View.VISIBLE);
					searchFragment.getClearButton().setEnabled(searchFragment.getInputEditText().getText().length() > 0);
				}
		}
	}
}
