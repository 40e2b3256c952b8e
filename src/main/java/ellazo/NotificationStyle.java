/*
 * Base for notification styles. Subclasses supply a template name and how to apply themselves to a
 * builder. populateExtras writes the big title and the template name into the extras bundle,
 * skipping each one that is null.
 */
package ellazo;

import android.os.Bundle;

public abstract class NotificationStyle {
    public CharSequence bigTitle;
    public Style style;

    public abstract void applyStyle(StyleBuilder styleBuilder);

    public abstract String getTemplateName();

    public void populateExtras(Bundle bundle) {
        CharSequence charSequence = this.bigTitle;
        if (charSequence != null) {
            bundle.putCharSequence("android.title.big", charSequence);
        }
        String templateName = getTemplateName();
        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }
}
