/*
 * Finishes an expand: when the animator ends, the view's height returns to WRAP_CONTENT so it can
 * follow later content changes. The view is made visible, layout is requested on it and on its
 * parent, and the subject completes.
 */
package app.ui.animation

import io.reactivex.subjects.CompletableSubject
import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class ExpandAnimatorListener(private val view: View, private val subject: CompletableSubject) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.visibility = View.VISIBLE
        view.requestLayout()
        view.parent.requestLayout()
        subject.onComplete()
    }
}
