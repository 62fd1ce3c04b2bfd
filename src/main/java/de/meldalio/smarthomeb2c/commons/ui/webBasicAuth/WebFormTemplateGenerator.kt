/*
 * Loads a UTF-8 raw-resource template once, on first use, and returns copies with the body and
 * action placeholders substituted.
 */
package de.meldalio.smarthomeb2c.commons.ui.webBasicAuth

import android.content.Context
import de.meldalio.smarthomeb2c.R
import java.nio.charset.StandardCharsets
import org.apache.commons.io.IOUtils

class WebFormTemplateGenerator(private val context: Context) {

    private val template by lazy {
        context.resources.openRawResource(R.raw.web_submit_form_data_template).use { stream ->
            IOUtils.toString(
                stream,
                StandardCharsets.UTF_8
            )
        }
    }

    fun generateForm(
        action : String,
        body : String,
    ) : String {
        // Body goes in first, so any action placeholder text inside the body is replaced too.
        return template
            .replace("##FORM_BODY##", body)
            .replace("##FORM_ACTION##", action)
    }
}
