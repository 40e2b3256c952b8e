package ellazo;

/**
 * Resources that configure tooltips: parallel arrays of keys, texts and show limits, and the
 * positions of the side drawer's rows that its tooltip points at.
 */
public final class TooltipConfig {
    public final int keysArrayId;
    public final int textsArrayId;
    public final int limitsArrayId;
    public final int colorArrayRes;

    public TooltipConfig(int keysArrayId, int textsArrayId, int limitsArrayId, int colorArrayRes) {
        this.keysArrayId = keysArrayId;
        this.textsArrayId = textsArrayId;
        this.limitsArrayId = limitsArrayId;
        this.colorArrayRes = colorArrayRes;
    }
}
