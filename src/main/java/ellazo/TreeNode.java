package ellazo;

import java.util.Collections;
import java.util.List;

public abstract class TreeNode {
	/**
	 * Tree node base whose default children list is empty and immutable.
	 */
	public List<TreeNode> getChildren() {
		return Collections.emptyList();
	}
}
