/*
 * Fills a raw-resource form template by substituting an action and a body for two placeholders.
 */
package service.factories

import android.content.Context
import java.nio.charset.StandardCharsets
import app.resources.SoundResourceIds
import io.StreamUtils

class FormTemplateGenerator(private val context: Context) {

    /**
     * Read once, as UTF-8, on the first renderForm call.
     */
    private val template by lazy {
        StreamUtils.readToString(context.resources.openRawResource(SoundResourceIds.form_template), StandardCharsets.UTF_8)
    }

    /**
     * The body is inserted first, so an action placeholder inside the body is replaced too. Each
     * replace changes every occurrence.
     */
    fun renderForm(action: String, body: String): String =
        template.replace("##FORM_BODY##", body)
            .replace("##FORM_ACTION##", action)
}
