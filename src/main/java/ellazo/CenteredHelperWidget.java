/*
 * Sizes a group to its padding plus its first widget's size, raised to the minimum size and then
 * resolved against each axis's mode and limit. measure stores the result as both the measured and
 * the actual size, and asks for a solver callback only when a widget exists. addToSolver then
 * centres that first widget inside the group. Any further widgets are ignored.
 */
package ellazo;

public final class CenteredHelperWidget extends ConstraintWidgetGroup {
    @Override
    public final void measure(int widthMode, int growX, int heightMode, int growY) {
        int maxWidth = paddingLeft + paddingRight + 0;
        int maxHeight = paddingTop + paddingBottom + 0;

        if (widgetCount > 0) {
            maxWidth += widgets[0].getWidth();
            maxHeight += widgets[0].getHeight();
        }

        int maxWidth2 = Math.max(minWidth, maxWidth);
        int maxHeight2 = Math.max(minHeight, maxHeight);

        int newWidth;
        // Mode 1073741824 takes growX as given, Integer.MIN_VALUE caps the content size at growX,
        // 0 uses the content size, and any other mode gives 0. Example: padding 4+4, child width
        // 50 and minWidth 40 give 58; with MIN_VALUE and growX 30 the width is 30.
        if (widthMode != 1073741824) {
            if (widthMode == Integer.MIN_VALUE) {
                newWidth = Math.min(maxWidth2, growX);
            } else if (widthMode == 0) {
                newWidth = maxWidth2;
            } else {
                newWidth = 0;
            }
        } else {
            newWidth = growX;
        }

        int newHeight;
        if (heightMode != 1073741824) {
            if (heightMode == Integer.MIN_VALUE) {
                newHeight = Math.min(maxHeight2, growY);
            } else if (heightMode == 0) {
                newHeight = maxHeight2;
            } else {
                newHeight = 0;
            }
        } else {
            newHeight = growY;
        }

        measuredWidth = newWidth;
        measuredHeight = newHeight;
        setWidth(newWidth);
        setHeight(newHeight);
        needsSolverCallback = widgetCount > 0;
    }

    @Override
    public final void addToSolver(LayoutPass pass, boolean z) {
        super.addToSolver(pass, z);

        if (widgetCount > 0) {
            // Center the first widget on all four sides of this group
            LayoutWidget widget = widgets[0];
            widget.resetAnchors();
            // A bias of 0.5 on both axes places the widget midway between each pair of opposed
            // connections.
            widget.verticalBiasPercent = 0.5f;
            widget.horizontalBiasPercent = 0.5f;
            LayoutAnchor.Side side = LayoutAnchor.Side.LEFT;
            widget.connect(side, this, side, 0);
            LayoutAnchor.Side side2 = LayoutAnchor.Side.RIGHT;
            widget.connect(side2, this, side2, 0);
            LayoutAnchor.Side side3 = LayoutAnchor.Side.TOP;
            widget.connect(side3, this, side3, 0);
            LayoutAnchor.Side side4 = LayoutAnchor.Side.BOTTOM;
            widget.connect(side4, this, side4, 0);
        }
    }
}
