/*
 * A node of a parsed query that has a kind, keys, a value and a next element.
 */
package ellazo;

import java.util.List;

public interface QueryNode {

    QueryElement next();

    QueryElement.Kind getKind();

    List<String> getKeys();

    String getValue();
}
