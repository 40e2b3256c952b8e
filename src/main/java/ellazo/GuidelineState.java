/*
 * Positions a guideline widget through this run's single start node. apply ties that node to the
 * parent's horizontal run for orientation 1, otherwise to its vertical run: to the parent's start
 * with guideBegin as offset, to its end with negated guideEnd, or, if both are -1, to its end as
 * delegated; it also makes the widget's own start and end nodes depend on it. update resolves the
 * node from its first target times guidePercent, and applyResult copies the value to x or y.
 */
package ellazo;

public final class GuidelineState extends LayoutRun {


    public GuidelineState(LayoutWidget ctx) {
        super(ctx);
        ctx.horizontalRun.clear();
        ctx.verticalRun.clear();

        this.orientation = ((GuidelineWidget) ctx).orientation;
    }

    @Override
    public final void update(UpdateListener pendingEntry) {

        ResolutionNode handle = this.startNode;
        // Nothing happens until the start node is ready, and a node that is already resolved is
        // left alone, so update never re-resolves it.
        if (!handle.ready) {

            return;
        }

        if (handle.resolved) {
            return;
        }


        // Scales the first target's value by guidePercent and adds 0.5 so the int cast rounds to
        // nearest for non-negative values: 1001 × 0.5 = 500.5, plus 0.5 gives 501.
        ResolutionNode anchor = (ResolutionNode) handle.targets.get(0);
        GuidelineWidget guideline = (GuidelineWidget) this.widget;
        handle.resolve((int) (anchor.value * guideline.guidePercent + 0.5F));
    }

    @Override
    public final void apply() {
        LayoutWidget target = this.widget;
        GuidelineWidget guideline = (GuidelineWidget) target;
        int start = guideline.guideBegin;
        int end = guideline.guideEnd;
        int orientation = guideline.orientation;
        ResolutionNode handle = this.startNode;
        if (orientation == 1) {
            if (start != -1) {
                handle.targets.add(target.parent.horizontalRun.startNode);

                this.widget.parent.horizontalRun.startNode.dependents.add(handle);
                handle.offset = start;
            } else if (end != -1) {

                handle.targets.add(target.parent.horizontalRun.endNode);

                this.widget.parent.horizontalRun.endNode.dependents.add(handle);
                handle.offset = -end;
            } else {
                // With begin and end both -1, no offset is set; the node is only marked delegated
                // and tied to the parent's end node.
                handle.delegated = true;
                handle.targets.add(target.parent.horizontalRun.endNode);
                this.widget.parent.horizontalRun.endNode.dependents.add(handle);


            }

            addDependency(this.widget.horizontalRun.startNode);
            addDependency(this.widget.horizontalRun.endNode);
        } else {
            if (start != -1) {
                handle.targets.add(target.parent.verticalRun.startNode);


                this.widget.parent.verticalRun.startNode.dependents.add(handle);
                handle.offset = start;
            } else if (end != -1) {

                handle.targets.add(target.parent.verticalRun.endNode);
                this.widget.parent.verticalRun.endNode.dependents.add(handle);


                handle.offset = -end;

            } else {
                handle.delegated = true;
                handle.targets.add(target.parent.verticalRun.endNode);

                this.widget.parent.verticalRun.endNode.dependents.add(handle);
            }

            addDependency(this.widget.verticalRun.startNode);
            addDependency(this.widget.verticalRun.endNode);

            return;
        }
    }

    @Override
    public final void applyResult() {

        LayoutWidget target = this.widget;
        int orientation = ((GuidelineWidget) target).orientation;
        ResolutionNode handle = this.startNode;
        if (orientation == 1) {
            target.x = handle.value;
        } else {
            target.y = handle.value;

        }

        return;
    }

    @Override
    public final boolean canWrap() {
        return false;
    }

    @Override
    public final void clear() {

        // Only the start node is reset, since all of this run's links hang on it.
        this.startNode.reset();
    }

    /**
     * Links both directions: the anchor joins the start node's dependents and the start node joins
     * the anchor's targets.
     */
    public final void addDependency(ResolutionNode anchor) {
        ResolutionNode handle = this.startNode;
        handle.dependents.add(anchor);
        anchor.targets.add(handle
        );
    }
}
