package activityresult.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that uses the given [Intent] as is and wraps the result in an
 * [ActivityResult].
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

    companion object {}

    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's Intent is returned unchanged, so it is launched exactly as built.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // Keeps the raw result code and the Intent, which may be null, without any interpretation.
        return ActivityResult(resultCode, intent)
    }
}
