/*
 * Turns an attribute, or a bare icon id, into an icon resource name of the form haf_attr_<name>,
 * and from that into a drawable; it also gives the attribute's text. Both constructors compute
 * iconName once. They do it through a property table that is read from resources on first use and
 * then kept in a static field shared by all instances.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.common.R;

import haf.Attribute;
import haf.ContextResources;

import java.util.Properties;

/**
 * Methods to get data from an attribute (drawable, text, etc.)
 */
public class AttributeResourceProvider {

    /**
     * Loaded by getIconName, so it is filled by the first instance constructed.
     */
    public static Properties attributeTable = null;

    public final Context context;
    public final Attribute attribute;

    public AttributeResourceProvider(Context context, String icon) {
        this.context = context;
        attribute = null;
        iconName = getIconName(icon);
    }

    public AttributeResourceProvider(Context context, Attribute attribute) {
        this.context = context;
        this.attribute = attribute;
        iconName = getIconName(attribute.getId());
    }

    public final String iconName;

    /**
     * Maps an attribute id via the "haf_attrib" resource table to the name of its icon resource.
     */
    public final String getIconName(String id) {
        if (attributeTable == null) {
            attributeTable = AppUtils.readResourceTable(context, "haf_attrib");
        }
        // Only the lookup key is trimmed. An unmapped id "7" yields "haf_attr_7", but an unmapped
        // id with surrounding spaces keeps them in the fallback name.
        String name = attributeTable.getProperty(id.trim());
        if (name == null) {
            name = id;
        }
        return "haf_attr_" + name;
    }

    public Drawable getDrawable() {
        int resId = GraphicUtils.getIconResIdByName(context, iconName, R.drawable.haf_attribute_default);
        return resId != 0 ? ContextResources.impl.getDrawable(context, resId) : null;
    }

    public String getText() {
        return TalnolorTextUtils.nullToEmpty(attribute.getText());
    }

    public boolean hasAttributeIcon() {
        return GraphicUtils.getIconResIdByName(context, iconName, 0) != 0;
    }

}
