/*
 * Final subclass of AbstractTable that adds no members of its own.
 */
package ellazo;

public final class TableReader extends AbstractTable {
}
