/*
 * Shows one checkbox row for each weekday index, labelled with the weekday name at that index.
 * Each row's checked state is written into a Boolean list kept in step with the index list.
 * setDays must run before rows are bound or getSelectedDays is called, because both read the
 * lateinit lists.
 */
package app.heating.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxLabelBinding
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils
import app.resources.LayoutIds

class DayCheckAdapter(val dateTimeUtils: DateTimeUtils) : RecyclerView.Adapter<DayCheckAdapter.DayViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
    val binding = DataBindingUtil.inflate<CheckBoxLabelBinding>(LayoutInflater.from(parent.context), LayoutIds.checkBoxLabelItem, parent, false)
    return DayViewHolder(binding)
  }

  override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
    holder.bind(position)
  }

  override fun getItemCount(): Int {
    // The isInitialized check lets RecyclerView ask for the count before setDays without throwing,
    // and reports zero rows.
    return if (this::daysList.isInitialized) daysList.size else 0
  }

  /**
   * Pairs the two lists by position: days [0, 2, 3] with flags [false, true, true] give [2, 3].
   */
  fun getSelectedDays(): List<Int> {
    val selectedDays = ArrayList<Int>()
    for ((i, day) in daysList.withIndex()) {
      if (checkedDays[i]) selectedDays.add(day)
    }
    return selectedDays
  }

  /**
   * checkedDays is kept by reference and changed in place by the checkbox listeners, so it must be
   * as long as daysList.
   */
  fun setDays(daysList: List<Int>, checkedDays: MutableList<Boolean>) {
    this.daysList = daysList
    this.checkedDays = checkedDays
    notifyDataSetChanged()
  }

  inner class DayViewHolder(private val binding: CheckBoxLabelBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
      val daysLong = dateTimeUtils.getWeekdayNames()
      binding.label.text = daysLong[daysList[position]]
      // Removing the old listener first stops a recycled row from writing this row's initial state
      // into the previous row's slot.
      binding.checkBox.setOnCheckedChangeListener(null)
      binding.checkBox.isChecked = checkedDays[position]
      binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
        checkedDays[position] = isChecked
      }
    }

  }

  private lateinit var daysList: List<Int>
  private lateinit var checkedDays: MutableList<Boolean>

}
