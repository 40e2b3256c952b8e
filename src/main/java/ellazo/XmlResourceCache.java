/*
 * Caches XmlWrapper objects per XML resource id in a caller-supplied map.
 */
package ellazo;

import android.content.Context;

import java.util.HashMap;

public final class XmlResourceCache {

    public static final String[] keys = {"haf_debug_runtime_info_PIWIK"};

    public static XmlWrapper getXml2(HashMap xmlMap, Context context, int resId) {
        // The first call parses the resource via getXml and stores the wrapper; later calls with
        // the same id return that same wrapper.
        if (xmlMap.containsKey(resId)) {
            return (XmlWrapper) xmlMap.get(resId);
        }
        XmlWrapper xmlWrapper = new XmlWrapper(context.getResources().getXml(resId));
        xmlMap.put(resId, xmlWrapper);
        return xmlWrapper;
    }
}
