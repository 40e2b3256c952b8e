/*
 * Storage contract: putSet stores a String set under a key, and getList reads by key.
 */
package ellazo;

import java.util.ArrayList;
import java.util.Set;

public interface StringSetStore {
    ArrayList getList(String str);

    void putSet(String str, Set<String> set);
}
