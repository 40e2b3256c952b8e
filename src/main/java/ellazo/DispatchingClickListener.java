package ellazo;

import android.view.View;

import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackFragment;

import de.talnolor.home.view.HomeModuleTakeMeView;

public final class DispatchingClickListener implements View.OnClickListener {
	public final Object target;
	public final int kind;

	public DispatchingClickListener(int kind, Object target) {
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

				controller.presenter.open(
						controller.requireActivity(),
						TalnolorUtilsKt.getNavigator(controller)
				);
		}
	}
}
