/*
 * A temperature slider dialog whose bounds, start value, callback id and title come from its
 * arguments, stepping by 0.5 and formatting values to one decimal. newInstance packs those values
 * and the device uid into a Bundle, and onCreate unpacks them, injects dependencies and binds the
 * presenter with the callback id. onViewCreated then asks the presenter to load the inherited
 * deviceId. Values move both ways: commitLevel hands a chosen level to the presenter, and the
 * presenter pushes levels back through setValue, which updates currentValue and redraws. The
 * presenter is unbound in onDestroy.
 */
package de.meldalio.smarthomeb2c.heating.dialog

import temperatureslider.TemperatureSliderPresenter
import temperatureslider.TemperatureSliderView

import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ResourceIds

import android.os.Bundle
import android.view.View
import android.widget.TextView

import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSliderDetailsDialog

import javax.inject.Inject

class TemperatureSliderDialog : AbstractSliderDetailsDialog(), TemperatureSliderView {
  private var minValue = 0f
  private var maxValue = 0f
  private var callbackId: String? = null
  private var confirmButton: TextView? = null
  private var title: String? = null
  private var titleView: TextView? = null
  override fun getPrimaryColorRes(): Int {
    return ColorIds.temperature_slider_primary
  }

  override fun getAccentColorRes(): Int {
    return ColorIds.temperature_slider_accent
  }

  protected override fun getLayoutResId(): Int {
    return LayoutIds.dialog_temperature_slider
  }

  override fun getMinValue(): Float {
    return minValue
  }

  override fun getMaxValue(): Float {
    return maxValue
  }

  protected override fun getValueFormat(): String {
    return "%.1f"
  }

  override fun getTitle(): String {
    // Only the unit is returned here; the caller-supplied title argument is shown separately in
    // titleView by bindViews.
    return "\u00b0C"
  }

  /**
   * Adds a whole-number row, so 21 becomes label "21" with unit °C and value 21.0.
   */
  fun onIntValueChanged(value: Int) {
    addLabeledRow(value.toString(), "\u00b0C", value.toFloat())
  }

  override fun showsExtraRow(): Boolean {
    return true
  }

  override fun getStepSize(): Float {
    return 0.5f
  }

  override fun setValue(level: Float) {
    // The value is stored before refresh so the redraw reads the new level.
    currentValue = level
    refresh()
  }

  /**
   * Intermediate drags are not forwarded; only commitLevel reaches the presenter.
   */
  override fun setLevel(newLevel: Float) {
    // nothing to do here
  }

  override fun commitLevel(level: Float) {
    presenter.setLevelValue(level)
  }

  @Inject lateinit var presenter: TemperatureSliderPresenter
  @Inject lateinit var utils: Utils

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireArguments throws IllegalStateException if the dialog was built without arguments;
    // missing float keys read as 0f and missing strings as null.
    requireArguments().run {
      minValue = getFloat("extra_key_min_value")
      maxValue = getFloat("extra_key_max_value")
      currentValue = getFloat("extra_key_initial_value")
      callbackId = getString("extra_key_callback_id")
      title = getString("extra_key_title")
    }
    // Injection must come before the presenter calls below, because using the lateinit presenter
    // earlier throws UninitializedPropertyAccessException.
    BraderoApplication.getInstance().deviceComponent.inject(this)
    presenter.bindView(this)
    presenter.setCallbackId(callbackId)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.unbindView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.loadDevice(deviceId, false)
  }

  override fun prepareLayout() {
    presenter.onLayoutPrepared()
  }

  protected override fun bindViews(rootView: View) {
    super.bindViews(rootView)
    // If the layout lacks the view, findViewById gives null, the field stays null and no text is
    // set.
    titleView = rootView.findViewById<TextView?>(ResourceIds.title)?.apply {
      text = title
    }
    confirmButton = rootView.findViewById<TextView?>(ResourceIds.button_confirm)?.apply {
      // Confirming only dismisses the dialog; it does not commit a value itself.
      setOnClickListener(View.OnClickListener { view -> utils.getDialogHelper().dismissDialog() })
    }
  }

  override fun getValue(): Float {
    return currentValue
  }

  /**
   * The device value is taken from the dialog's own currentValue.
   */
  override fun readDeviceValue(): Float = currentValue

  companion object {
    fun newInstance(minValue: Float, maxValue: Float, initialValue: Float, callbackId: String, title: String, deviceUid: String): TemperatureSliderDialog {
      val args = Bundle()
      args.putFloat("extra_key_min_value", minValue)
      args.putFloat("extra_key_max_value", maxValue)
      args.putFloat("extra_key_initial_value", initialValue)
      args.putString("extra_key_callback_id", callbackId)
      args.putString("extra_key_title", title)
      args.putString("extra_key_id", deviceUid)
      args.putBoolean("extra_key_update_device", true)
      return TemperatureSliderDialog().apply {
        arguments = args
      }
    }
  }
}
