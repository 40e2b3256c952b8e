package ellazo

/** A screen of the navigation stack under the name that PlannerLauncher gives it (its argument keys are "TalnolorView.*"). */
typealias TalnolorView = BaseFragment
