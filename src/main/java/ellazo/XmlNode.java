package ellazo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element of a tracking mapping file: its name, attributes, child elements, and the next
 * element of the same parent with the same name and key (a key that is mapped again adds its
 * params to the entry).
 */
public class XmlNode {
    public final String name;
    public final HashMap<String, String> attributes = new HashMap<>();
    public final ArrayList<XmlNode> children = new ArrayList<>();
    public XmlNode next;

    public XmlNode(String name) {
        this.name = name;
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }
}
