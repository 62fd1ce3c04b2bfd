/*
 * Extensions for showing, hiding, moving and re-margining views. The fade and slide helpers return
 * Completables that finish when the view animation's end action runs. The fades build the
 * animation only when the returned Completable is subscribed. The slide starts its animation as
 * soon as it is called.
 */
package app.conversation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

inline fun View.fadeIn(duration: Long) : Completable =
    CompletableSubject.create().run {
        // Nothing is animated until subscription. The subject completes from the end action.
        doOnSubscribe { compositeDisposable ->
            this@fadeIn.alpha = 0f
            ViewCompat.animate(this@fadeIn)
                .setDuration(duration)
                .alpha(1f)
                .withStartAction {
                    // The view becomes visible only when the animation actually starts.
                    this@fadeIn.visibility = View.VISIBLE
                    this@fadeIn.alpha = 0f
                }
                .withEndAction { this.onComplete() }

        }
    }

inline fun View.fadeOut(duration: Long) : Completable =
    CompletableSubject.create().run {
        doOnSubscribe {
            ViewCompat.animate(this@fadeOut)
                .setDuration(duration)
                .alpha(0f)
                .withEndAction {
                    // The view is set to GONE after the fade, so it no longer takes layout space.
                    this@fadeOut.visibility = View.GONE
                    this.onComplete()
                }
        }
    }

/**
 * A null argument keeps the current margin, so setMargins(top = 8) changes only the top. Views
 * whose params are not MarginLayoutParams are left untouched.
 */
inline fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null

) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { currentMarginLayoutParams ->
        currentMarginLayoutParams.setMargins(
            left ?: currentMarginLayoutParams.leftMargin,
            top ?: currentMarginLayoutParams.topMargin,
            right ?: currentMarginLayoutParams.rightMargin,
            bottom ?: currentMarginLayoutParams.bottomMargin
        )
        // The params are reassigned so the view picks up the changed margins.
        layoutParams = currentMarginLayoutParams
    }
}

fun TextView.setTextOrHide(textToSet: CharSequence?, visibilityWhenEmpty: Int = View.GONE) {
    // Whitespace-only text such as " " also counts as empty and hides the view.
    if (textToSet.isNullOrBlank()) {
        visibility = visibilityWhenEmpty
        text = null
    }
    else {
        visibility = View.VISIBLE
        text = textToSet
    }
}

fun View.animateTranslationY(translation: Float, duration: Long = 200): CompletableSubject{
    val subject = CompletableSubject.create()

    // The animation starts immediately, not on subscription. A subscriber added after it ends
    // still receives completion from the subject.
    animate()
        .translationY(translation)
        .setDuration(duration)
        .withEndAction {
        subject.onComplete()
    }.start()

    return subject
}
