package haf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HCI extensions (for example "DB.R22.04.a", "RMV.10") in which an HCI model field or enum value
 * exists; with any other extension active it is not sent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Extensions {
    String[] value();
}
