/*
 * Height and flip animations for any View, each reported through an RxJava CompletableSubject. The
 * height animators run inside doOnSubscribe and complete the subject from their end listeners,
 * while the flip starts at once and completes from its end action.
 */
package app.ui.animation

import io.reactivex.subjects.CompletableSubject
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Returns a Completable that completes once the view's height has animated from its current height
 * to 0 and the view is GONE; the animation starts inside the block passed to doOnSubscribe.
 */
fun View.collapseHeight(duration: Long): Completable {
    val subject = CompletableSubject.create()
    // Each subscription creates and starts a new animator against the same subject, and nothing
    // moves until someone subscribes.
    return subject.doOnSubscribe {
        (object : Function1<Disposable, Unit> {
            override fun invoke(disposable: Disposable) {

                fun applyHeight(view: View, animation: ValueAnimator) {
                    val layoutParams = view.layoutParams
                    // ofInt produces Int values, so this cast holds; each frame writes the new
                    // height and requests layout.
                    layoutParams.height = animation.animatedValue as Int
                    view.requestLayout()
                }

                // Animates from the current laid-out height, e.g. 300 px down to 0, at constant
                // speed.
                val animator = ValueAnimator.ofInt(this@collapseHeight.height, 0)

                animator.addUpdateListener { applyHeight(this@collapseHeight, it) }
                animator.addListener(CollapseAnimatorListener(this@collapseHeight, subject))

                animator.duration = duration
                animator.interpolator = LinearInterpolator()

                animator.start()

            }
        }).invoke(it)
    }
}

fun View.expandHeight(duration: Long): Completable {
    val subject = CompletableSubject.create()
    return subject.doOnSubscribe {
        (object : Function1<Disposable, Unit> {

            override fun invoke(disposable: Disposable) {

                fun applyHeight(view: View, animation: ValueAnimator) {
                    val layoutParams = view.layoutParams
                    layoutParams.height = animation.animatedValue as Int
                    view.requestLayout()
                }

                // Measure the view at the parent's width to find the height to expand to
                val parent = this@expandHeight.parent as View
                val parentWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val parentHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                // Height 0 and VISIBLE are set first, so the view joins the layout without showing
                // any content yet.
                layoutParams.height = 0
                visibility = View.VISIBLE

                // Measuring at exactly the parent's width with an unspecified height yields the
                // height the content needs at that width. That height becomes the animation
                // target.
                measure(parentWidthMeasureSpec, parentHeightMeasureSpec)

                val animator = ValueAnimator.ofInt(0, measuredHeight)

                animator.addUpdateListener { applyHeight(this@expandHeight, it) }
                animator.addListener(ExpandAnimatorListener(this@expandHeight, subject))

                // No interpolator is set, so ValueAnimator's default accelerate-decelerate curve
                // applies, unlike the linear collapse.
                animator.duration = duration

                animator.start()
            }
        }).invoke(it)
    }
}

fun View.flipVertically(duration: Long) : CompletableSubject {
    return CompletableSubject.create().apply {
        val scaleY = this@flipVertically.scaleY
        // Negates the current Y scale, e.g. 1 to -1, and back again on the next call. The subject
        // completes from withEndAction, which runs only when the animation ends without being
        // cancelled.
        animate().scaleY((-1) * scaleY).setDuration(duration).withEndAction { onComplete() }.start()
    }
}
