/*
 * Runs as a coroutine body that hands a finished crop result back to its image view. create copies
 * the job with the scope it runs in. invokeSuspend never suspends: while that scope is active and
 * the task's reference still yields a view, it builds a result from the view's state and the crop
 * outcome and passes it to the callback read from the view. Otherwise the result bitmap is
 * recycled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import android.graphics.Rect
import com.canhub.cropper.CropImageView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.Unit

class CropResultJob(
    /**
     * The cropping task whose image view receives the result.
     */
    val cropTask: ImageCropTask,

    /**
     * The result of the cropping task.
     */
    val cropResult: ImageCropTask.CropResult,
    continuation: Continuation<*>?
) :
    SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Set only in create and read first by invokeSuspend, so a job must come from create before it
     * runs.
     */
    lateinit var scope: CoroutineScope

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = CropResultJob(cropTask, cropResult, completion)
        job.scope = value as CoroutineScope
        return job
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each call runs a fresh copy made by create, started with a successful Unit value.
        return (create(p1, p2) as CropResultJob).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume value before any work is done.
        result.getOrThrow()
        val currentScope = scope
        val ref: Ref.BooleanRef = Ref.BooleanRef()
        if (currentScope.isActive) {
            val cropImageView: CropImageView? = cropTask.cropImageViewReference.get()
            if (cropImageView != null) {
                // Set as soon as the view is found, even if no callback is set, so the bitmap
                // below is not recycled.
                ref.element = true
                cropImageView.L = null
                cropImageView.k()
                val listener: CropImageView.e? = cropImageView.B
                if (listener != null) {
                    listener.e(
                        cropImageView,
                        CropImageView.b(
                            cropImageView.C,
                            cropResult.uri,
                            cropResult.error,
                            cropImageView.d(),
                            cropImageView.e(),
                            cropImageView.l.let { bitmap ->
                                // whole image bounds, scaled by the view's sample factor
                                if (bitmap == null) null else Rect(
                                    0,
                                    0,
                                    bitmap.width * cropImageView.D,
                                    bitmap.height * cropImageView.D
                                )
                            },
                            cropImageView.n,
                            cropResult.sampleSize
                        )
                    )
                }
            }
        }
        // Still false only when the scope was inactive or the reference returned null, so no view
        // got the bitmap.
        if (!ref.element) {
            if (cropResult.bitmap != null) {
                cropResult.bitmap.recycle()
            }
        }
        return Unit
    }
}
