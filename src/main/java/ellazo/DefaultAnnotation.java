/*
 * Singleton runtime instance of MarkerAnnotation; it equals any MarkerAnnotation instance, hashes
 * to 0 and prints as @ followed by the type's full name and ().
 */
package ellazo;

import java.lang.annotation.Annotation;

public final class DefaultAnnotation implements MarkerAnnotation {
	public final static DefaultAnnotation INSTANCE = new DefaultAnnotation();

	@Override
	public final Class<? extends Annotation> annotationType() {
		return MarkerAnnotation.class;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof MarkerAnnotation;
	}

	@Override
	public final int hashCode() {
		return 0;
	}

	@Override
	public final String toString() {
		return "@" + MarkerAnnotation.class.getName() + "()";
	}
}
