/*
 * A compound LinearLayout that inflates one help item layout into itself and sets it up from XML
 * attributes: a title, an optional divider and an optional toggle switch. After construction,
 * callers control the toggle and a progress bar through small setters. Every setter goes through
 * the binding created in init.
 */
package de.meldalio.smarthomeb2c.commons.help_section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.databinding.ViewHelpItemBinding

class HelpSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Assigned only in init, so the binding getter never meets null once construction has
     * finished.
     */
    private var _binding: ViewHelpItemBinding? = null

    private val binding: ViewHelpItemBinding
        get() = _binding!!

    init {
        // attachToRoot is true, so the inflated views become children of this layout itself.
        _binding = ViewHelpItemBinding.inflate(LayoutInflater.from(context), this, true)
        // A view created from code has no attributes, so the layout's own defaults stay. In XML,
        // the divider shows and the switch hides unless the attributes say otherwise.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.HelpSectionView)
            val title = ta.getString(R.styleable.HelpSectionView_sectionTitle)
            val hasDivider = ta.getBoolean(R.styleable.HelpSectionView_hasDivider, true)
            val hasSwitch = ta.getBoolean(R.styleable.HelpSectionView_hasSwitch, false)
            ta.recycle()
            binding.titleText.text = title
            binding.divider.visibility = if (hasDivider) View.VISIBLE else View.GONE
            binding.toggle.visibility = if (hasSwitch) View.VISIBLE else View.GONE
        }
    }

    fun setOnCheckChangedListener(listener: (CompoundButton, Boolean) -> Unit) {
        binding.toggle.setOnCheckedChangeListener(listener)
    }

    fun setSwitchEnabled(isEnabled: Boolean) {
        binding.toggle.isEnabled = isEnabled
    }

    fun toggleProgressBar(isVisible: Boolean){
        binding.progressBar.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    fun setSwitchState(isChecked: Boolean){
        // Changing the checked state here also fires the listener set through
        // setOnCheckChangedListener, but only when the state actually changes.
        binding.toggle.isChecked = isChecked
    }
}
