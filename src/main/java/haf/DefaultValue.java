package haf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The value that an HCI model field takes when the JSON leaves it out, written as JSON text
 * (a number, true/false, or an enum's wire value). Several values stand for a list default.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultValue {
    String[] value();
}
