/*
 * When run, sets a fragment's title from a string resource; requireContext throws if the fragment
 * is not attached to a context at that moment.
 */
package ellazo;

public final class SetTitleRunnable implements Runnable {
    public final BaseFragment host;
    public final int titleRes;

    public SetTitleRunnable(BaseFragment baseFragment, int titleRes) {
        this.host = baseFragment;
        this.titleRes = titleRes;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.host;
        baseFragment.setTitle(baseFragment.requireContext().getString(this.titleRes));
    }
}
