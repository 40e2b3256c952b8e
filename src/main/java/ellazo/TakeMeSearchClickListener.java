package ellazo;

import android.view.View;

import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackFragment;

import de.talnolor.home.view.HomeModuleTakeMeView;

/**
 * Click listener of several screens, chosen by {@code kind}: 0 the loyalty feedback's send button, 1 the
 * take-me-there home module's target field, any other a push message list's details button.
 */
public final class TakeMeSearchClickListener implements View.OnClickListener {
	public final Object target;
	public final int kind;

	public TakeMeSearchClickListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				LoyaltyFeedbackFragment.onSendButtonClick((LoyaltyFeedbackFragment) target, v);
				break;

			case 1:
				HomeModuleTakeMeView view = (HomeModuleTakeMeView) target;

				view.onClicked();

				TakeMeNavigator.navigate(
						view.getContext(),
						view.moduleDataProvider,
						view.screenNavigator);

				break;

			default:
				MainActivityHost controller = (MainActivityHost) target;

				controller.presenter.openDetails(
						controller.requireActivity(),
						TalnolorUtilsKt.getNavigator(controller)
				);
		}
	}
}
