/*
 * Holds an activity's name with its optional intent URI and extras.
 */
package core.model

import android.net.Uri
import android.os.Bundle

internal class ActivityIntentData(
    val activityName: String,
    val intentUri: Uri?,
    val intentExtras: Bundle?
)
