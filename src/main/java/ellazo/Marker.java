/*
 * Annotation with no members, for parameters, methods and fields; its default retention keeps it
 * out of runtime reflection.
 */
package ellazo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface Marker {
}
