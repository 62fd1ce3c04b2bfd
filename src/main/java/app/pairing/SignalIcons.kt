package app.pairing

import android.widget.ImageView
import app.resources.DrawableIds

fun ImageView.setSignalStrengthIcon(strength: Int) {
    // The ranges meet at 33, which takes the first branch and shows weak. Negative values and
    // values above 66 show strong.
    setImageResource(if (strength in 0..33) {
        DrawableIds.signal_weak
    } else if (strength in 33..66) {
        DrawableIds.signal_medium
    } else {
        DrawableIds.signal_strong
    })
}
