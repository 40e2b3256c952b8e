package ellazo;

import java.util.ArrayList;

public class CompositeNode extends LayoutWidget implements ChildContainer {
	/**
	 * The array of child nodes.
	 */
	public LayoutWidget[] children = new LayoutWidget[4];

	/**
	 * The number of child nodes which are part of this composite.
	 */
	public int childCount = 0;

	@Override
	public void reset() {
	}

	public final void dispatchToChildren(int lastCutoff, LayoutCollector layoutCollector, ArrayList rs) {
		for (int i = 0; i < childCount; i++) {
			LayoutWidget widget = children[i];

			if (!layoutCollector.widgets.contains(widget)) {
				layoutCollector.widgets.add(widget);
			}
		}

		for (int i = 0; i < childCount; i++) {
			WidgetUtils.dispatch(children[i], lastCutoff, rs, layoutCollector);
		}
	}
}
