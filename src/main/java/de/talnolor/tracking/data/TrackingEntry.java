/*
 * Turns XML mapping nodes or plain maps into a named entry holding an ordered list of name/value
 * params. readName supplies the names for entries, params and replacement values alike. The
 * createFrom variants differ in how the entry name is formed and where the param values come from.
 */
package de.talnolor.tracking.data;

import ellazo.XmlNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackingEntry implements Serializable {
    private static final long serialVersionUID = -160756001785435842L;

    public String name;
    public final ArrayList params;

    public TrackingEntry(String name) {
        this.name = name;
        this.params = new ArrayList();
    }

    /**
     * Prefers the "out" attribute and falls back to "key" when "out" is null or empty.
     */
    public static String readName(XmlNode node) {
        String name = node.getAttribute("out");
        if (name == null || name.length() <= 0) {
            name = node.getAttribute("key");
        }

        return name;
    }

    /**
     * The name comes from entry_node alone, but params are gathered from it and from every node
     * reached through next. An empty map yields an entry with no params, even if the nodes declare
     * some.
     */
    public static TrackingEntry createFrom(XmlNode entry_node, Map<String, String> extended_params) {
        TrackingEntry entry = new TrackingEntry(readName(entry_node));
        if (extended_params.size() > 0) {
            do {
                for (XmlNode param_node : (ArrayList<XmlNode>) entry_node.children) {
                    if ("param".equals(param_node.name)) {
                        String value = extended_params.get(param_node.getAttribute("key"));
                        if (value != null) {
                            // check for replacement
                            for (XmlNode replacement_node : (ArrayList<XmlNode>) param_node.children) {
                                if ("value-replacement".equals(replacement_node.name) && value.equals(replacement_node.getAttribute("key"))) {
                                    value = readName(replacement_node);
                                }
                            }
                        }

                        // A param is skipped when the map has no value for its key.
                        if (value != null) {
                            TrackingParam param = new TrackingParam(readName(param_node), value);
                            entry.params.add(param);
                        }
                    }
                }

                entry_node = entry_node.next;
            } while (entry_node != null);
        }
        return entry;
    }

    /**
     * For category=* wildcards.
     */
    public static TrackingEntry createFromWildcard(XmlNode entry_node, String category, Map<String, String> extended_params) {
        TrackingEntry entry = createFrom(entry_node, extended_params);
        // Every "*" becomes the lower-cased category with underscores turned into hyphens, e.g.
        // "*-open" with "MAIN_MENU" gives "main-menu-open".
        entry.name = entry.name.replace("*", category.toLowerCase().replace("_", "-"));
        return entry;
    }

    public String getName() {
        return name;
    }


    /**
     * Creates an entry named after the node and the category, with the given parameters.
     */
    public static TrackingEntry createFrom(XmlNode entry_node, String category, Map<String, String> params) {
        // The name is the node name, a hyphen, then the category as given. Params are copied in
        // the map's iteration order, with no mapping or replacement applied.
        TrackingEntry entry = new TrackingEntry(readName(entry_node)+"-"+category);
        for (String key : params.keySet()) {
            TrackingParam param = new TrackingParam(key, params.get(key));
            entry.params.add(param);
        }
        return entry;
    }


    /**
     * Creates an entry with the given name and parameters.
     */
    public static TrackingEntry createFrom(String category, Map<String, String> params) {
        TrackingEntry entry = new TrackingEntry(category);
        for (Map.Entry<String, String> entry1 : params.entrySet()) {
            TrackingParam param = new TrackingParam(entry1.getKey(), entry1.getValue());
            entry.params.add(param);
        }
        return entry;
    }


    /**
     * Returns the entry's own list, so changes made through it show up in this entry.
     */
    public List<TrackingParam> getParams() {
        return params;
    }

    public void setName(String name) {
        this.name = name;
    }

}
