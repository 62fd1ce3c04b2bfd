/*
 * Finishes a collapse: when the animator ends, the view is pinned to height 0 and hidden with
 * GONE, and the subject completes, releasing anyone waiting on the collapse.
 */
package app.ui.animation

import io.reactivex.subjects.CompletableSubject
import android.animation.Animator
import android.view.View

class CollapseAnimatorListener(private val view: View, private val subject: CompletableSubject) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.layoutParams.height = 0
        view.visibility = View.GONE
        subject.onComplete()
    }
}
