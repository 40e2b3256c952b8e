package ellazo

import androidx.lifecycle.LiveData

/** An onboarding page's input as the screen sees it: whether it is complete. */
interface OnboardingPageViewModel {
    val completeState: LiveData<Boolean>
}
