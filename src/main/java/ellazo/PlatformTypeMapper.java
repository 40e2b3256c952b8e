/*
 * Converts a PlatformInfo into a Platform that carries its text and a platform type mapped from
 * the HCI type code. A null input gives null, and a null or unlisted code gives UNKNOWN.
 */
package ellazo;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Platform;

public final class PlatformTypeMapper {
    public static Platform map(PlatformInfo t) {
        if (t == null) return null;

        Object companion = Platform.Companion;
        HCIPlatformType pt = t.getType();

        TalnolorDataTypes.PlatformType platformType;
        if (pt == null) {
            platformType = TalnolorDataTypes.PlatformType.UNKNOWN;
        } else {
            // Example: code GA maps to GATE, so the result is Platform(txt, GATE). Code H maps to
            // INFO, and X maps to IGNORE.
            switch (pt) {
                case FL:
                    platformType = TalnolorDataTypes.PlatformType.FLOOR;
                    break;
                case PI:
                    platformType = TalnolorDataTypes.PlatformType.PIER;
                    break;
                case CI:
                    platformType = TalnolorDataTypes.PlatformType.CHECK_IN;
                    break;
                case CO:
                    platformType = TalnolorDataTypes.PlatformType.CHECK_OUT;
                    break;
                case SL:
                    platformType = TalnolorDataTypes.PlatformType.PARKING_LOT;
                    break;
                case GA:
                    platformType = TalnolorDataTypes.PlatformType.GATE;
                    break;
                case PL:
                    platformType = TalnolorDataTypes.PlatformType.PLATFORM;
                    break;
                case ST:
                    platformType = TalnolorDataTypes.PlatformType.STOP_PLATFORM;
                    break;
                case H:
                    platformType = TalnolorDataTypes.PlatformType.INFO;
                    break;
                case X:
                    platformType = TalnolorDataTypes.PlatformType.IGNORE;
                    break;
                // Codes without a case here fall back to UNKNOWN, just as a null type does.
                default:
                    platformType = TalnolorDataTypes.PlatformType.UNKNOWN;
            }
        }

        // The text comes from getTxt unchanged, even when the type is UNKNOWN.
        return new Platform(t.getTxt(), platformType);
    }
}
