/*
 * Container widget that measures a child with a measurer it holds itself or takes from an
 * ancestor, then copies the results onto the child. measure fills the shared measureParams with
 * the behaviors and dimensions, passes them to the measurer, then reads back the measured width,
 * height and baseline. markChildrenDirty sets dirty on each non-null child among the first
 * childCount entries.
 */
package ellazo;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintWidgetGroup extends CompositeNode {
    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;
    public int widthHint = 0;
    public int heightHint = 0;
    public boolean needsUpdate = false;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    /**
     * One params object is reused by every measure call, so its values only hold until the next
     * call.
     */
    public final WidgetMeasure.MeasureParams measureParams = new WidgetMeasure.MeasureParams();
    public WidgetMeasure.Measurer measurer = null;

    public void setNewBounds(int left, int right, int top, int bottom) {
    }

    public final void measure(
            LayoutWidget widget, int horizontalBehavior, int verticalBehavior, int horizontalDimension, int verticalDimension) {
        WidgetMeasure.Measurer currentMeasurer;
        LayoutWidget parentWidget = this.parent;
        // Without an own measurer, take the nearest one up the parent containers
        while (true) {
            currentMeasurer = this.measurer;
            if (currentMeasurer != null) {
                break;
            }

            if (parentWidget == null) {
               break;
            }

            // Caches the parent's measurer on this group, so later calls skip the walk; the loop
            // re-reads the field at the top and stops at the first non-null one or when no parent
            // is left.
            this.measurer = ((LayoutWidgetImpl) parentWidget).measurer;
            parentWidget = parentWidget.parent;
        }

        WidgetMeasure.MeasureParams params = this.measureParams;
        params.horizontalBehavior = horizontalBehavior;
        params.horizontalDimension = horizontalDimension;
        params.verticalBehavior = verticalBehavior;
        params.verticalDimension = verticalDimension;
        ((ConstraintLayout.b) currentMeasurer).b(widget, params);

        widget.setMeasuredWidth(params.measuredWidth);
        widget.setMeasuredHeight(params.measuredHeight);
        widget.hasBaseline = params.measuredHasBaseline;
        widget.baselineDistance = params.measuredBaseline;
        // Replaces the flag copied two lines up: a baseline counts only when its distance is
        // positive, so a distance of 0 gives false.
        widget.hasBaseline = widget.baselineDistance > 0;
    }

    @Override
    public final void markChildrenDirty() {
        for (int i = 0; i < this.childCount; ++i) {
            LayoutWidget w = this.children[i];
            if (w != null) {
                w.dirty = true;
            }
        }
    }
}
