/*
 * Declares one method that supplies a list of ContentEntry items.
 */
package ellazo;

import java.util.List;

public interface ItemSource {
    List<ContentEntry> getItems();
}
