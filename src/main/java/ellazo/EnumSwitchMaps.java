/*
 * Builds lookup tables that turn each enum constant's ordinal into a fixed case number starting at
 * 1. Switches over LetterMode, ProdMode and KeyMode therefore keep working even if the enums'
 * declaration order changes.
 */
package ellazo;

public final class EnumSwitchMaps {

    public static final int[] $SwitchMap$haf$LetterMode;
    public static final int[] $SwitchMap$haf$ProdMode;
    public static final int[] $SwitchMap$haf$KeyMode;

    static {
        // Each table is sized from values(), so every ordinal has a slot, and any constant not
        // listed keeps the default 0.
        int[] iArr = new int[LetterMode.values().length];
        try {
            // If a listed constant no longer exists at run time, NoSuchFieldError is caught and
            // that slot stays 0 instead of failing class initialisation.
            iArr[LetterMode.H.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LetterMode.D.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LetterMode.S.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LetterMode.N.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LetterMode.L.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$haf$LetterMode = iArr;
        int[] iArr2 = new int[ProdMode.values().length];
        try {
            iArr2[ProdMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[ProdMode.PROD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$haf$ProdMode = iArr2;
        int[] iArr3 = new int[KeyMode.values().length];
        try {
            iArr3[KeyMode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, if KEY had ordinal 0, $SwitchMap$haf$KeyMode[0] would hold 2.
            iArr3[KeyMode.KEY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[KeyMode.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$haf$KeyMode = iArr3;
    }
}
