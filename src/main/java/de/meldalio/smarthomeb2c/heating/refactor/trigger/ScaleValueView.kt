/*
 * Shows one text value by inflating a binding layout into this RelativeLayout; setText writes to
 * that layout's valueText view.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import de.meldalio.smarthomeb2c.databinding.LayoutRangeSensorValuesBinding

class ScaleValueView : RelativeLayout {

    /**
     * Runs after whichever super constructor was called, so context is available and the layout is
     * attached under this view for all three constructors.
     */
    private val binding = LayoutRangeSensorValuesBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    fun setText(text: String) {
        binding.valueText.text = text
    }

}
