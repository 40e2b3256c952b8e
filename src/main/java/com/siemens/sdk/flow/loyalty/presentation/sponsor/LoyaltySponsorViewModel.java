package com.siemens.sdk.flow.loyalty.presentation.sponsor;

import androidx.lifecycle.ViewModel;

/**
 * Has no members; all behavior comes from ViewModel.
 */
public final class LoyaltySponsorViewModel extends ViewModel {
}
