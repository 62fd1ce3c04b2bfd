/*
 * Inflates the shared data privacy setting layout into this RelativeLayout and exposes its title,
 * description and toggle as one switch row.
 */
package de.meldalio.smarthomeb2c.commons.security

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import de.meldalio.smarthomeb2c.databinding.DataPrivacySettingLayoutBinding

/**
 * One row of the security screen: a title, a description and a switch.
 */
class SecurityItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = DataPrivacySettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The shared layout also holds a link, an icon and a footer, which this row never shows.
     */
    init {
        binding.linkText.visibility = View.GONE
        binding.icon.visibility = View.GONE
        binding.footerText.visibility = View.GONE
    }

    fun setTexts(title: String?, description: String?) {
        binding.titleText.text = title
        binding.descriptionText.text = description
    }

    fun setSwitchState(checked: Boolean) {
        binding.toggle.isChecked = checked
    }

    /**
     * A disabled toggle keeps the state it shows but ignores taps.
     */
    fun setSwitchEnabled(enabled: Boolean) {
        binding.toggle.isEnabled = enabled
    }

    /**
     * Replaces any earlier listener; the listener also fires when setSwitchState changes the
     * toggle after it has been registered.
     */
    fun setOnCheckChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.toggle.setOnCheckedChangeListener(listener)
    }
}
