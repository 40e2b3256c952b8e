/*
 * Forwards each int it receives into the owner view model's integerMutable through setValue.
 */
package ellazo;

public final class ProgressSetter implements IntValueListener {

    public final HistoryHostViewModel owner;

    public ProgressSetter(HistoryHostViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(int value) {
        owner.integerMutable.setValue(value);
    }

}
