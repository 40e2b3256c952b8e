package com.siemens.sdk.flow.loyalty.presentation.sponsor;

import ellazo.BaseViewModel;

/**
 * Has no members; all behavior comes from BaseViewModel.
 */
public final class LoyaltySponsorViewModel extends BaseViewModel {
}
