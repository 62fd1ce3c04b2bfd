/*
 * Inflates a subtitle layout as its own child and, when the view is declared with XML attributes,
 * fills the subtitle text from a styled attribute.
 */
package de.meldalio.smarthomeb2c.commons.help_section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.meldalio.smarthomeb2c.databinding.ViewHelpSubtitleBinding
import app.resources.StyleableAttrs

class HelpSectionSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Assigned in init before any read, so the non-null getter does not throw.
     */
    private var _binding: ViewHelpSubtitleBinding? = null

    private val binding: ViewHelpSubtitleBinding
        get() = _binding!!

    init {
        _binding = ViewHelpSubtitleBinding.inflate(LayoutInflater.from(context), this, true)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.A0)
            val value = typedArray.getString(StyleableAttrs.B0)
            // Recycled once the string is read. An attribute that is missing gives null, which
            // leaves the subtitle empty.
            typedArray.recycle()
            binding.subtitleText.text = value
        }
    }
}
