/*
 * Resolution node whose type code depends on whether its owning run is horizontal; the first
 * resolve stores the value and notifies every dependent.
 */
package ellazo;

import java.util.ArrayList;

public class AnchorWidget extends ResolutionNode {
    public int pendingCount;
    public AnchorWidget(LayoutRun ctx) {
        super(ctx);
        if (ctx instanceof HorizontalRun){
            this.type=2;
        }else{
            this.type=3;
        }
    }

    @Override
    public final void resolve(int value) {
        // Repeat resolve calls return at once, so the value set by the first call is never
        // overwritten.
        boolean pendingResolved = this.resolved;
        if (pendingResolved) {
            return;
        } else {
            this.resolved=true;
            this.value=value;

            for (UpdateListener pendingEntry : (ArrayList<UpdateListener>) dependents) {
                pendingEntry.update(pendingEntry);
            }
        }
    }
}
