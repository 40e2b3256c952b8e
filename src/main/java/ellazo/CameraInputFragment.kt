/*
 * Shows a camera preview above a result list and hands a picked entry back to a caller through
 * FragmentResultManager before going back. The camera view is created by reflection from a class
 * name and cast to CameraInputViewProxy. Its preview view then replaces a ViewStub in the inflated
 * layout. onCreate makes the single-thread executor and onCreateView sets up the adapter and
 * proxy. onViewCreated then starts the preview through startCamera, which uses both, and onDestroy
 * shuts the executor down.
 */
package ellazo

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.proxy.CameraInputViewProxy
import de.talnolor.utils.replaceLayout
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraInputFragment(
) : BaseMenuFragment(), SuggestionModel {

    /**
     * Created in onCreate and shut down in onDestroy; because it is lateinit, reading it before
     * onCreate throws.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Stays null when the reflective load fails, and then both the preview setup and startCamera
     * do nothing.
     */
    private var cameraProxy: CameraInputViewProxy? = null
    private var adapter: ItemListAdapter? = null
    override val suggestionAdapter get() = adapter

    private val proxyClassName = "de.talnolor.camerainputview.CameraInputView"

    /**
     * These are exposed as suggestionThreshold (10) and maxWeight (20) for SuggestionModel.
     */
    private val minResultCount = 10
    private val maxResultCount = 20
    override val suggestionThreshold get() = minResultCount
    override val maxWeight get() = maxResultCount

    /**
     * Runs at construction, before wordWeights is assigned, because Kotlin runs initializers in
     * declaration order.
     */
    init {
        CameraSetup.prepare()
    }

    override var wordWeights: Map<String, Int> = emptyMap()

    init {
        defaultMenuActionsEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When an entry is picked, its text is sent back only if the arguments name a result
        // target, but the fragment goes back in either case.
        adapter = ItemListAdapter { location ->
            arguments?.getString("LocationCameraInputScreen.LocationResultTarget")
                ?.let { target ->
                    val result = Bundle()
                    result.putString("LocationCameraInputScreen.LocationResultText", location)
                    FragmentResultManager.dispatchResult(result, target)
                }
            handleBackAction()
        }

        val root = inflater
            .inflate(R.layout.haf_screen_camera, container, false) as ViewGroup

        // Only cast and class-not-found failures are caught here; each one logs and goes back,
        // leaving cameraProxy null.
        try {
            cameraProxy = Class.forName(proxyClassName).newInstance() as CameraInputViewProxy
        } catch (e: ClassCastException) {
            Log.e("CameraInputView", "Failed to cast class", e)
            handleBackAction()
        } catch (e: ClassNotFoundException) {
            Log.e("CameraInputView", "Failed to load class", e)
            handleBackAction()
        }

        cameraProxy?.let { proxy ->
            root.findViewById<ViewStub>(R.id.camera_preview)?.let { stub ->
                stub.replaceLayout(proxy.previewView)
            }
        }

        root.findViewById<RecyclerView>(R.id.camera_result_list).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListDividerDecoration(context))
            // Inside apply, a plain adapter refers to the RecyclerView's own property, so the
            // fragment's field needs the qualified this.
            adapter = this@CameraInputFragment.adapter
        }

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        getTooltipBuilder()?.hideCurrent()
    }

    override fun onResume() {
        super.onResume()
        // The tooltip is queued and shown again on every resume, and onPause hides whichever
        // tooltip is showing.
        getTooltipBuilder()?.apply {
            addTooltip(
                getString(R.string.haf_tooltip_location_via_camera_key),
                1,
                null,
                0,
                null,
                0,
                null
            )
            showNext()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is tied to the fragment's lifecycleScope, while startCamera binds the
        // preview itself to viewLifecycleOwner.
        lifecycleScope.launch {
            startCamera(this@CameraInputFragment)
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0

        @JvmStatic
        fun startCamera(fragment: CameraInputFragment) {
            fragment.cameraProxy?.apply {
                fragment.requireContext().let {
                    val executor = fragment.cameraExecutor
                    val lifecycleOwner = fragment.viewLifecycleOwner
                    val viewUpdater = WordSuggestionUpdater(fragment)
                    startPreview(it, executor, lifecycleOwner, viewUpdater)
                }
            }
        }
    }
}
