/*
 * Host contract a flex layout container offers to the code that measures its children and groups
 * them into flex lines. It reports the layout settings (direction, item alignment, wrap, whether
 * the main axis is horizontal) and the padding on each side. It gives access to child views by
 * index, in plain or reordered order, and builds child measure specs from a parent spec, padding
 * and margin. It also stores the computed flex lines and reports the largest main and cross sizes
 * and the summed cross size.
 */
package ellazo;

import android.view.View;

import java.util.List;

public abstract interface FlexContainer {

    public abstract int getFlexDirection();

    public abstract int getAlignItems();

    public abstract boolean isMainAxisDirectionHorizontal();

    public abstract int getDecorationLength(View view);

    public abstract int getFlexLineCount();

    public abstract int getFlexItemCount();

    public abstract int getPaddingBottom();

    public abstract int getPaddingEnd();

    public abstract int getPaddingLeft();

    public abstract int getPaddingRight();

    public abstract int getPaddingStart();

    public abstract int getPaddingTop();

    public abstract View getFlexItemAt(int index);

    public abstract View getReorderedFlexItemAt(int index);

    public abstract void onNewFlexItemAdded(View view, int index, int i, FlexLine flexLine);

    public abstract int getLargestMainSize();

    public abstract int getSumOfCrossSize();

    public abstract void addFlexLine(FlexLine flexLine);

    public abstract List<FlexLine> getFlexLines();

    public abstract int getLargestCrossSize();

    public abstract int getFlexWrap();

    public abstract int getChildWidthMeasureSpec(int widthSpec, int padding, int margin);

    public abstract int getChildHeightMeasureSpec(View view, int padding, int margin);

    public abstract int getChildMeasureSpec(int spec, int padding, int margin);

    public abstract void setFlexLines(List<FlexLine> flexLines);

    public abstract void addView(int index, View view);

}
