/*
 * Feeds a ViewPager with one navigation page per ConnectionViewModel in data. instantiateItem
 * inflates a MagicalTransitionLayout, sets the item's navigation flags through prepareItem, then
 * binds the same view model into both the first and the second layout via bindPage, each with its
 * own layout-switch action. bindPage fills texts, icons, lists and click listeners, and observes
 * titleData and messageData with lifecycleOwner so the expand controls follow later changes. The
 * page view itself is the key object ViewPager tracks.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.MagicalTransitionLayout
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setTextAndVisible
import de.talnolor.utils.setVisible
import kotlin.Unit

/**
 * lifecycleOwner scopes every LiveData observer registered in bindPage and is also passed to each
 * view model's stop list adapter.
 */
class ConnectionPagerAdapter(private val lifecycleOwner: LifecycleOwner) : PagerAdapter() {

    /**
     * Read by getCount, getItem and instantiateItem; prepareItem changes these elements in place,
     * so their flags reflect the list size when a page is created.
     */
    var data: List<ConnectionViewModel> = emptyList()
    var listener: ConnectionPagerListener? = null

    interface ConnectionPagerListener {
        fun onShowAlternatives(item: ConnectionViewModel)
        fun onTrimRoute()
        fun onPrevious()
        fun onNext()
    }

    /**
     * The cast holds because instantiateItem returns the inflated page view as the key object.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return data.size
    }

    fun getItem(position: Int): ConnectionViewModel = data[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = LayoutInflater.from(container.context)
            .inflate(
                R.layout.haf_kids_navigate_page, /* root = */
                container, /* attachToRoot = */
                false
            ) as MagicalTransitionLayout

        val item = prepareItem(position)

        // Both layouts show the same view model, and only the action passed for switching layouts
        // differs.
        bindPage(root.firstLayout, item, MagicalLayoutSwitch(root, item))
        bindPage(root.secondLayout, item, SwitchLayoutAction(root, item))

        // Layout 2 for an expanded item, 1 otherwise, so a recreated page opens in the state its
        // view model holds.
        root.setCurrentLayout(if (item.expanded) 2 else 1)

        container.addView(root)
        return root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison is enough because the key object is the page view itself.
        return view === `object`
    }

    private fun bindPage(
        root: View,
        viewModel: ConnectionViewModel,
        changeLayoutListener: () -> Unit
    ) {
        // Every lookup uses ?.apply, so an id missing from one of the two layouts is skipped
        // rather than crashing.
        root.findViewById<TextView>(R.id.kids_navigate_instruction)?.apply {
            this.setTextAndVisible(viewModel.instruction, viewModel.instruction != null)
        }

        root.findViewById<TextView>(R.id.kids_navigate_station_name)?.apply {
            this.setTextAndVisible(viewModel.stationName, viewModel.stationName != null)
        }

        root.findViewById<TextView>(R.id.kids_navigate_additional_station_info)?.apply {
            this.setTextAndVisible(viewModel.additionalStationInfo, viewModel.additionalStationInfo != null)
        }

        root.findViewById<ImageView>(R.id.kids_navigate_header_icon)?.apply {
            setImageDrawable(viewModel.icon)
            this.setVisible(viewModel.icon != null)
        }

        root.findViewById<ProductSignetView>(R.id.kids_navigation_header_signet)?.apply {
            setProductAndVisibility(viewModel.product)
        }

        root.findViewById<View>(R.id.kids_navigate_stops_container)?.apply {
            tag = viewModel.tag
        }

        // Runs on each titleData change while lifecycleOwner is at least started; the indicator
        // and the stops button show only for a non-null value, and their click listeners are
        // replaced on every emission.
        viewModel.titleData.observe(lifecycleOwner, { text ->
            root.findViewById<ImageView>(R.id.kids_navigate_expand_indicator)?.apply {
                this.setVisible(viewModel.titleData.value != null)
                setOnClickListener(ToggleClickListener(0, changeLayoutListener))
            }
            root.findViewById<TextView>(R.id.kids_navigate_stops_button)?.apply {
                this.setTextAndVisible(text, viewModel.titleData.value != null)
                setOnClickListener(ToggleClickListener(0, changeLayoutListener))
            }
        })

        // Same pattern as titleData for the walk-instruction controls, but with
        // DelegatingClickListener.
        viewModel.messageData.observe(lifecycleOwner, { text ->
            root.findViewById<ImageView>(R.id.kids_navigate_expand_indicator_walk_instructions)?.apply {
                this.setVisible(viewModel.messageData.value != null)
                setOnClickListener(DelegatingClickListener(0, changeLayoutListener))
            }
            root.findViewById<TextView>(R.id.kids_navigate_walk_instructions_button)?.apply {
                this.setTextAndVisible(text, viewModel.messageData.value != null)
                setOnClickListener(DelegatingClickListener(0, changeLayoutListener))
            }
        })

        root.findViewById<TextView>(R.id.kids_navigate_duration)?.apply {
            this.setTextAndVisible(viewModel.duration, viewModel.duration != null)
        }

        root.findViewById<View>(R.id.kids_navigate_alternatives_container)?.apply {
            // Unlike most setVisible calls here, this one passes View.INVISIBLE; hasAlternatives()
            // gates the container, the text and the signet text alike.
            this.setVisible(viewModel.hasAlternatives(), View.INVISIBLE)
            tag = viewModel.tag
        }

        root.findViewById<View>(R.id.kids_navigate_alternatives_text)?.apply {
            this.setVisible(viewModel.hasAlternatives(), View.INVISIBLE)
            setOnClickListener(ViewClickListener(0, this@ConnectionPagerAdapter, viewModel))
        }

        root.findViewById<TextView>(R.id.signet_text)?.apply {
            this.setTextAndVisible(viewModel.signetText, viewModel.hasAlternatives())
            setOnClickListener(ViewClickListener(0, this@ConnectionPagerAdapter, viewModel))
        }

        root.findViewById<TextView>(R.id.kids_navigate_additional_infos)?.apply {
            this.setTextAndVisibility(viewModel.additionalInfos)
        }

        root.findViewById<RecyclerView>(R.id.kids_navigate_stop_list)?.apply {
            adapter = viewModel.getAdapter(root.context, lifecycleOwner)
        }

        root.findViewById<CustomListView>(R.id.navigate_rt_gis_message_list)?.apply {
            adapter = viewModel.navigationAdapter
            setOnItemClickListener(MessageClickListener(context))
        }

        // The visibility of each navigation button comes from the flags that prepareItem has just
        // set.
        root.findViewById<View>(R.id.kids_navigate_button_left)?.apply {
            setOnClickListener(ButtonClickHandler(1, this@ConnectionPagerAdapter))

            this.setVisible(viewModel.hasPrevious, View.INVISIBLE)
        }

        root.findViewById<View>(R.id.kids_navigate_button_right)?.apply {
            setOnClickListener(ClickDispatcher4(1, this@ConnectionPagerAdapter))
            this.setVisible(viewModel.hasNext, View.INVISIBLE)
        }

        root.findViewById<View>(R.id.kids_navigate_button_finish)?.apply {
            setOnClickListener(FinishClickListener(1, this@ConnectionPagerAdapter))
            this.setVisible(viewModel.showFinishButton)
        }
    }

    // Updates the navigation button flags of the page at the given position
    private fun prepareItem(i: Int): ConnectionViewModel {
        // With three items, position 0 gets hasPrevious false and hasNext true, position 1 both
        // true, and position 2 hasNext false; a single item gets neither.
        return data[i].apply {
            hasPrevious = i != 0
            hasNext = i < data.size - 1
            // The finish button appears only on the last page and only when
            // KIDS_NAVIGATION_SHOW_FINISH_BUTTON is set, which defaults to false.
            showFinishButton = i == data.size - 1 && MainConfig.instance.getBoolean(
                "KIDS_NAVIGATION_SHOW_FINISH_BUTTON",
                false
            )
        }
    }
}
