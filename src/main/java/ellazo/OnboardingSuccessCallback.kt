package ellazo

/** Runs when an onboarding page's input is saved, to go on to the next page. */
fun interface OnboardingSuccessCallback : Runnable
