package ellazo

import de.talnolor.ui.view.perl.PerlViewModel

/**
 * The perl of one list item (a journey's line, a change, a stop section): a [PerlViewModel] that
 * tells which kind of item it stands for.
 */
abstract class ListItemBase : PerlViewModel() {
    abstract fun getItemType(): Int
}
