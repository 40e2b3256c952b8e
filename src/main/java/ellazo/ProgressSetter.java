package ellazo;

/**
 * Pushes each int it receives into owner's integerMutable.
 */
public final class ProgressSetter implements IntValueListener {

    public final HistoryViewModel2 owner;

    public ProgressSetter(HistoryViewModel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(int value) {
        owner.integerMutable.setValue(value);
    }

}
