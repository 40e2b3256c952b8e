/*
 * Runtime-retained method annotation describing an HTTP call: a required method name, an optional
 * path, and a hasBody flag that defaults to false.
 */
package ellazo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpEndpoint {
    boolean hasBody() default false;

    String method();

    String path() default "";

}
