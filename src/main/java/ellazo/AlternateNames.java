/*
 * Runtime-retained annotation for fields and methods that carries a primary name in value and
 * optional extra names in alternate, which defaults to an empty array.
 */
package ellazo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value={ElementType.FIELD, ElementType.METHOD})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface AlternateNames {
    public String value();

    public String[] alternate() default {};
}
