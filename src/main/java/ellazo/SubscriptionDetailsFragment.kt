package ellazo

/**
 * Details of a subscribed alert. [ActionRunnable2] opens it after setting the alert on the
 * [ConnectionAlertViewModel] of the scope that it names under "ScopedViewModels.scopeName".
 */
class SubscriptionDetailsFragment : BaseFragment()
