/*
 * AutoValue generates an immutable subclass of this type with these four properties and
 * value-based equals, hashCode and toString.
 */
package ellazo;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueHolder {
    public abstract Context getContext();
    public abstract String getTitle();
    public abstract Action getPrimaryAction();
    public abstract Action getSecondaryAction();
}
