package ellazo;

/**
 * Maps TransportType ordinals to case numbers 1, 2 and 3 for UP, BR and VA, leaving every other
 * ordinal at 0. Each entry is guarded so that a missing constant leaves its slot at 0 instead of
 * failing class initialization.
 */
public final class TransportTypeSwitchMap {
    public static final int[] $SwitchMap$haf$TransportType;

    static {
        int[] mapping = new int[TransportType.values().length];
        try {
            mapping[TransportType.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransportType.BR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransportType.VA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$haf$TransportType = mapping;
    }
}
