/*
 * Runtime-visible annotation holding an array of names; its empty target list allows no direct
 * placement on declarations.
 */
package ellazo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface JsonNames {
    public abstract String[] names();
}
