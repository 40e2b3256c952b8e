package ellazo;

/**
 * Maps the server's push channel type names to the codes the app keeps ({@link ContentItem#getType()}),
 * counted from 1 like {@link ChannelOptionType}. Code 3 is the app's own channel type, which the
 * registration looks for.
 */
public final class ChannelTypeCodes {
    private ChannelTypeCodes() {
    }

    /**
     * @return the code of the type name; names the app does not know give 1 (UNDEF)
     */
    public static int toCode(String name) {
        if ("ANDROID".equals(name)) {
            return 3;
        }
        return 1;
    }

    public static String toName(int code) {
        if (code == 3) {
            return "ANDROID";
        }
        return "UNDEF";
    }
}
