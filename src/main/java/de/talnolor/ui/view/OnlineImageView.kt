/*
 * An image view that downloads a bitmap from a URL into itself on a coroutine, optionally drawing
 * the theme's animated progress drawable while the load is pending. setImageUrl stores the URL and
 * supplier and sets urlPending; it launches the load only once a lifecycle scope exists. That
 * scope is set in onAttachedToWindow, so a URL given earlier, for example from XML, is loaded on
 * attach. Each load goes through loadRunner.cancelPreviousThenRun. When no drawable comes back,
 * the placeholder supplier is used instead. Views with no view tree owner share one global
 * lifecycle owner, whose count of attached views recreates its registry on the first attach and
 * destroys it on the last detach.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import de.talnolor.common.R
import de.talnolor.utils.obtainResourceIdFromAttribute
import de.talnolor.utils.toBitmap
import de.talnolor.utils.toDrawable
import de.talnolor.utils.concurrency.ControlledRunner
import ellazo.BitmapLoader
import androidx.lifecycle.lifecycleScope
import ellazo.HttpRequests.CacheMode
import ellazo.ViewLifecycleOwnerLookup
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class OnlineImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * True from setImageUrl until a load completes; it also decides whether onDraw paints the
     * progress placeholder.
     */
    internal var urlPending = false
    /**
     * Held weakly, so once the lambda is collected get() yields null and a failed load sets no
     * drawable.
     */
    internal var drawableSupplier: WeakReference<(() -> Drawable)?> = WeakReference(null)

    /**
     * Resolves the theme's progress bar style and takes its indeterminate drawable; init reads it,
     * so it is created at construction.
     */
    private val placeholderDrawable = lazy {
        val resId = context.obtainStyledAttributes(
            context.obtainResourceIdFromAttribute(android.R.attr.progressBarStyle),
            intArrayOf(android.R.attr.indeterminateDrawable)
        ).run { try { getResourceId(0, 0) } finally { recycle() } }
        ContextCompat.getDrawable(context, resId)
    }

    private var bitmapTransform: ((Context, Bitmap) -> Drawable)? = null

    internal val loadRunner = ControlledRunner<Drawable?>()

    /**
     * -1 means no cap: with resizeBitmap on, the view's current width is requested instead.
     */
    private var maxDownloadWidth: Int = -1
    private var maxDownloadHeight: Int = -1
    var cacheBehaviour: CacheMode = CacheMode.ENABLED
    @Volatile
    var resizeBitmap: Boolean = false
    internal var imageUrl: String? = null
    // true -> the placeholder is drawn while loading
    private var showLoadingIndicator: Boolean = false
    private var lifecycleScope: LifecycleCoroutineScope? = null

    init {
        // make room for the placeholder drawable
        minimumWidth = if (minimumWidth < placeholderDrawable.value?.minimumWidth ?: 0)
            placeholderDrawable.value?.minimumWidth ?: 0
        else
            minimumWidth
        minimumHeight = if (minimumHeight < placeholderDrawable.value?.minimumHeight ?: 0)
            placeholderDrawable.value?.minimumHeight ?: 0
        else
            minimumHeight
        context.theme.obtainStyledAttributes(attrs, R.styleable.OnlineImageView, 0, 0).apply {
            try {
                // The scope is still null here, so the XML URL is only marked pending and is read
                // at attach time, after the size and cache settings below.
                setImageUrl(getString(R.styleable.OnlineImageView_imageUrl))
                resizeBitmap = getBoolean(R.styleable.OnlineImageView_resizeBitmap, false)
                maxDownloadWidth = getDimensionPixelSize(R.styleable.OnlineImageView_maxDownloadWidth, -1)
                maxDownloadHeight = getDimensionPixelSize(R.styleable.OnlineImageView_maxDownloadHeight, -1)
                // The integer is an index into CacheMode.values(), default 2; an out-of-range
                // value throws.
                cacheBehaviour = CacheMode.values()[getInt(R.styleable.OnlineImageView_caching, 2)]
                showLoadingIndicator = getBoolean(R.styleable.OnlineImageView_showLoadingIndicator, false)
            } finally {
                recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first attach after all views detached creates a fresh STARTED registry, replacing
        // the one destroyed by the last detach.
        if (GlobalLifecycleOwner.attachedViews++ == 0) {
            GlobalLifecycleOwner.lifecycle = LifecycleRegistry(GlobalLifecycleOwner).apply {
                currentState = Lifecycle.State.STARTED
            }
        }
        // The view tree's owner is preferred, and the shared global owner is used only when none
        // is found.
        val viewLifecycleOwner = ViewLifecycleOwnerLookup.findViewTreeLifecycleOwner(this) ?: GlobalLifecycleOwner
        lifecycleScope = viewLifecycleOwner.lifecycleScope
        if (urlPending) {
            urlPending = true
            lifecycleScope?.launch(Dispatchers.Main) {
                // Null when there is no URL or the loader fails, in which case the supplier's
                // drawable, if any, is shown.
                val drawable = loadRunner.cancelPreviousThenRun {
                    imageUrl?.let { loadImage(this@OnlineImageView, it) }
                }
                urlPending = false
                setImageDrawable(drawable ?: drawableSupplier.get()?.invoke())
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Moving the shared registry to DESTROYED ends its lifecycleScope, so loads launched there
        // stop; the next first attach creates a new registry.
        if (--GlobalLifecycleOwner.attachedViews == 0) {
            GlobalLifecycleOwner.lifecycle.currentState = Lifecycle.State.DESTROYED
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // While pending, only the placeholder is painted and its animation started once; otherwise
        // the animation is stopped and the image drawn.
        if (showLoadingIndicator && urlPending) {
            // only show loading indicator if specified with showLoadingIndicator
            if (canvas != null) {
                placeholderDrawable.value?.run {
                    draw(canvas)
                    (this as? Animatable)?.takeIf { !it.isRunning }?.start()
                }
            }
        } else {
            (placeholderDrawable.value as? Animatable)?.stop()
            super.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        placeholderDrawable.value?.run {
            // Centres the placeholder at its intrinsic size; for example, a 100×60 view with a
            // 48×48 drawable gets bounds (26, 6, 74, 54).
            val centerX = (right - left) / 2f
            val centerY = (bottom - top) / 2f
            val halfIntrinsicWidth = intrinsicWidth / 2f
            val halfIntrinsicHeight = intrinsicHeight / 2f
            setBounds(
                (centerX - halfIntrinsicWidth).toInt(),
                (centerY - halfIntrinsicHeight).toInt(),
                (centerX + halfIntrinsicWidth).toInt(),
                (centerY + halfIntrinsicHeight).toInt()
            )
        }
    }

    /**
     * A non-null wrapper is applied to the current image at once; null only clears it and leaves
     * the shown drawable as is.
     */
    fun setBitmapWrapper(wrapper: ((Context, Bitmap) -> Drawable)?) {
        bitmapTransform = wrapper
        if (bitmapTransform != null) {
            getDrawable()?.let { it.toBitmap() }?.run {
                setImageDrawable(bitmapTransform?.invoke(context, this))
            }
        }
    }

    @JvmOverloads
    fun setImageUrl(url: String?, placeholder: (() -> Drawable)? = null) {
        imageUrl = url
        drawableSupplier = WeakReference(placeholder)

        urlPending = true
        // Runs only once the view has been attached; before that the load waits in
        // onAttachedToWindow.
        lifecycleScope?.launch(Dispatchers.Main) {
            val drawable = loadRunner.cancelPreviousThenRun {
                imageUrl?.let { loadImage(this@OnlineImageView, it) }
            }
            urlPending = false
            setImageDrawable(drawable ?: drawableSupplier.get()?.invoke())
        }
    }

    companion object {

        private object GlobalLifecycleOwner : LifecycleOwner {
            override var lifecycle: LifecycleRegistry = LifecycleRegistry(this)
            var attachedViews = 0
        }

        private suspend fun loadImage(view: OnlineImageView, urlPath: String): Drawable? {
            // Without resizeBitmap both sizes are -1. With it, the XML cap wins, otherwise the
            // view's current width and height are used.
            val width = if (view.resizeBitmap) if (view.maxDownloadWidth > -1) view.maxDownloadWidth else view.width else -1
            val height = if (view.resizeBitmap) if (view.maxDownloadHeight > -1) view.maxDownloadHeight else view.height else -1
            val bitmap = BitmapLoader.loadBitmap(urlPath, view.cacheBehaviour, width, height).getOrNull()
            // The stored bitmap wrapper, if any, is applied while the bitmap is turned into a
            // drawable.
            return bitmap?.let { it.toDrawable(view.context, view.bitmapTransform) }
        }
    }
}
