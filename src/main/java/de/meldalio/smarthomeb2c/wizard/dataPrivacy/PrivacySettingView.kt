/*
 * A switch row built from an inflated binding. Layout attributes set its texts at construction,
 * and code can reset them with setTitleAndDescriptions or set only the switch. The info icon
 * toggles the long description, which starts hidden.
 */
package de.meldalio.smarthomeb2c.wizard.dataPrivacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.databinding.DataPrivacySettingLayoutBinding

/**
 * One privacy setting: a title, a short description and a switch; tapping the info icon shows or
 * hides the long description below.
 */
class PrivacySettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the row's views become children of this
     * RelativeLayout.
     */
    private val binding = DataPrivacySettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Missing attributes give null texts, and the switch starts off. recycle releases the
        // typed array once it has been read.
        context.obtainStyledAttributes(attrs, R.styleable.PrivacySettingView).apply {
            setTitleAndDescriptions(getString(R.styleable.PrivacySettingView_title), getString(R.styleable.PrivacySettingView_subtitle),
                getString(R.styleable.PrivacySettingView_details), false)
            recycle()
        }
        binding.footerText.visibility = View.GONE
        binding.icon.setOnClickListener {
            binding.footerText.visibility =
                if (binding.footerText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    fun setTitleAndDescriptions(
        title: String?,
        shortDescription: String?,
        longDescription: String?,
        checked: Boolean?
    ) {
        binding.titleText.text = title
        binding.descriptionText.text = shortDescription
        binding.footerText.text = longDescription
        // A null checked value counts as off.
        binding.toggle.isChecked = checked == true
    }

    /**
     * Like setTitleAndDescriptions, this fires a registered listener whenever the state changes,
     * because nothing suppresses the toggle's listener.
     */
    fun setSwitchState(checked: Boolean) {
        binding.toggle.isChecked = checked
    }

    fun setOnCheckChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.toggle.setOnCheckedChangeListener(listener)
    }
}
