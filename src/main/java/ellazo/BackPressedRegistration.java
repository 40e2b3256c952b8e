/*
 * Runnable that wires a fragment's back-press callback to a handler. It stores the handler on the
 * callback and enables the callback only when a handler is set and the fragment is resumed. It
 * then registers the callback with the activity's dispatcher, bound to the fragment.
 */
package ellazo;

public final class BackPressedRegistration implements Runnable {
  public final BaseFragment owner;
  public final BaseFragment.BackPressHandler callback;

  public BackPressedRegistration(BaseFragment baseFragment, BaseFragment.BackPressHandler backPressHandler) {
    this.owner = baseFragment;
    this.callback = backPressHandler;
  }

  @Override
  public final void run() {
    BaseFragment owner = this.owner;
    BaseFragment.BackPressCallback backPressCallback = owner.getBackPressCallback();
    backPressCallback.setHandler(callback);
    backPressCallback.setEnabled(callback != null && owner.isResumed());
    owner.requireActivity().getOnBackPressedDispatcher().addCallback(owner, backPressCallback);
  }
}
