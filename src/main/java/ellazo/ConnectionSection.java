/*
 * Holds the state of one section of a layout widget: a fixed parent and index, layout flags, a
 * weight, grid coordinates, and links to the widgets before, after and beside it in four
 * directions.
 */
package ellazo;

import java.util.ArrayList;

public final class ConnectionSection {

    public final int index;
    public final LayoutWidget parent;
    public ArrayList<LayoutWidget> children;
    public boolean dirty;
    public boolean enabled = false;
    public float weight = 0.0F;
    public int columnIndex, rowIndex;
    public boolean selected, visible, expanded;
    public LayoutWidget prevNode, nextNode;
    public LayoutWidget leftNode, rightNode, topNode, bottomNode;

    public ConnectionSection(LayoutWidget parent, int index, boolean enabled) {
        this.parent = parent;
        this.index = index;
        this.enabled = enabled;
    }
}
