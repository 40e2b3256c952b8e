/*
 * Lookup table from each CodeType ordinal to a fixed case number from 1 to 10. Ordinals of
 * constants not listed here stay 0.
 */
package ellazo;

public final class ProductTypeMap {
    public static final int[] $SwitchMap$haf$CodeType;

    static {
        // Sized by values().length, so every current ordinal is a valid index.
        int[] mapping = new int[CodeType.values().length];
        // Each entry is guarded on its own. If a constant is missing, the NoSuchFieldError is
        // swallowed and only that entry stays 0.
        try {
            mapping[CodeType.AT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.CF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.CO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.DT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.TI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.UT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.PT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.CO_2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.OC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CodeType.CAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$haf$CodeType = mapping;
    }
}
