/*
 * Field-less annotation value: all EmptyTag objects are equal and share one hash code, so INSTANCE
 * can replace any of them.
 */
package ellazo;

public final class EmptyTag extends AnnotationBase {

    public static final EmptyTag INSTANCE = new EmptyTag();

    @Deprecated
    public EmptyTag() {
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyTag;
    }

    @Override
    public final int hashCode() {
        return EmptyTag.class.hashCode();

    }

}
