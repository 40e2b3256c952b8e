/*
 * Appends the four strings to the builder in argument order; a null argument is appended as the
 * text null.
 */
package ellazo;

public final class BuilderAppender {

    public static void appendAll(StringBuilder stringBuilder, String string, String string2, String string3, String string4) {
        stringBuilder.append(string);
        stringBuilder.append(string2);
        stringBuilder.append(string3);
        stringBuilder.append(string4);
    }
}
