package speech.markup

import android.content.Context
import androidx.core.content.ContextCompat
import de.meldalio.smarthomeb2c.R

/**
 * Kind of message a snackbar carries; [styleFor] gives the colours and icon it is drawn with.
 */
enum class SnackbarType(private val backgroundColorId: Int, private val iconId: Int) {
    ALERT(R.color.snackbar_background_alert, R.drawable.ic_toast_alert),
    ERROR(R.color.snackbar_background_error, R.drawable.ic_toast_alert),
    NO_WIFI(R.color.snackbar_background_no_wifi, R.drawable.ic_no_wifi);

    companion object {
        /** Resolves the type's colour resources against [context], so the style follows its theme. */
        fun styleFor(type: SnackbarType, context: Context): SnackbarStyle =
            SnackbarStyle(
                backgroundColor = ContextCompat.getColor(context, type.backgroundColorId),
                textColor = ContextCompat.getColor(context, R.color.snackbar_text),
                iconId = type.iconId
            )
    }
}

/** Resolved look of one snackbar: colour values (not ids) and the icon's drawable id. */
data class SnackbarStyle(val backgroundColor: Int, val textColor: Int, val iconId: Int)
