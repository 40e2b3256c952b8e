package ellazo;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads a tracking mapping from res/xml into a tree of XmlNode. The root element holds one
 * element a key: screen, event, external, session, each with its key, optional out name and
 * category, and param children (with value-replacement children).
 */
public final class MappingLoader {
    /** Shared preferences that older mapping versions kept; Webbug deletes them after loading. */
    public static final String[] PREFERENCE_NAMES = {"haf_tracking_mapping"};

    private MappingLoader() {}

    /**
     * Loads the mapping with the given xml resource id; a mapping already loaded in this pass
     * (the same cache) is handed out again.
     */
    public static XmlNode load(Map<Integer, XmlNode> cache, Context context, int xmlId) {
        XmlNode root = cache.get(xmlId);
        if (root == null) {
            XmlResourceParser parser = context.getResources().getXml(xmlId);
            try {
                root = parse(parser);
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid tracking mapping " + xmlId, e);
            } finally {
                parser.close();
            }
            cache.put(xmlId, root);
        }
        return root;
    }

    static XmlNode parse(XmlPullParser parser) throws Exception {
        ArrayList<XmlNode> stack = new ArrayList<>();
        XmlNode root = null;
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG) {
                XmlNode node = new XmlNode(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (stack.isEmpty()) {
                    root = node;
                } else {
                    ArrayList<XmlNode> siblings = stack.get(stack.size() - 1).children;
                    for (XmlNode sibling : siblings) {
                        if (sibling.next == null && sibling.name.equals(node.name)
                                && String.valueOf(sibling.getAttribute("key")).equals(String.valueOf(node.getAttribute("key")))) {
                            sibling.next = node;
                        }
                    }
                    siblings.add(node);
                }
                stack.add(node);
            } else if (type == XmlPullParser.END_TAG) {
                stack.remove(stack.size() - 1);
            }
        }
        return root != null ? root : new XmlNode("mapping");
    }
}
