package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable resource [icon] in this context's theme, or null when it cannot be loaded. */
fun Context.iconDrawable(icon: Int): Drawable? = ContextCompat.getDrawable(this, icon)
