package ellazo

import android.view.View
import de.talnolor.ui.news.view.NewsFeedView

/**
 * The view that stands for the whole news channel card (its spoken description is set on it): the
 * card itself, whose layout merges its children into it.
 */
class ContentViewInitializer(private val view: NewsFeedView) : () -> View {
    override fun invoke(): View = view
}
