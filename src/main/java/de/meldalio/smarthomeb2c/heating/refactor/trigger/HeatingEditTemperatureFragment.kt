/*
 * Edits one heating trigger's temperature, preset mode and time. newInstance packs the profile id,
 * room id and trigger into the arguments, and after the first layout pass these are handed with
 * the slider container's usable height to the view model's loadTrigger. The view model then drives
 * the screen through its LiveData streams: the temperature label, the scale labels, the slider's
 * top margin, the time text, the checked preset and the delete-blocked dialogs. User input goes
 * back to the view model: slider drags, preset radio checks, toolbar save, the bottom bar and the
 * action button. lastRawY is the only state carried between touch events.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SettingsPanelBinding
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment
import de.meldalio.uikit.SnackBarWrapper
import heating.ui.setupToolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import resources.R

class HeatingEditTemperatureFragment : Fragment(R.layout.fragment_heating_edit_temperature) {

    companion object {
        /**
         * The bundle keys here must match the ones read in onGlobalLayout. The trigger is read
         * back with getSerializable and a hard cast. A null profileId is accepted, but then
         * loadTrigger is never called.
         */
        fun newInstance(
            profileId: String?,
            roomId: String,
            heatingTrigger: CachedHeatingTrigger,
        ): HeatingEditTemperatureFragment {
            return HeatingEditTemperatureFragment().apply {
                arguments = bundleOf(
                    "arg_profile_id" to profileId,
                    "arg_heating_trigger" to heatingTrigger,
                    "arg_room_id" to roomId
                )
            }
        }
    }

    /**
     * Filled by AndroidSupportInjection in onAttach, so it is set before onViewCreated first
     * touches viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<HeatingTriggerViewModel>

    /**
     * Lazy so that the factory is read only after injection has run; the first access is in
     * onViewCreated.
     */
    private val viewModel: HeatingTriggerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HeatingTriggerViewModel::class.java]
    }

    /**
     * Raw screen Y of the previous touch event, used to turn each move into a relative delta; -1
     * until the first ACTION_DOWN.
     */
    private var lastRawY = -1f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SettingsPanelBinding.bind(view)

        setupListeners(binding)
        observeViewModel(binding)

        // Deferred to the first global layout because sliderContainer reports a height of 0 before
        // it has been laid out, and the view model needs the real height to place the scale.
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    arguments?.let { args ->
                        val profileId = args.getString("arg_profile_id")
                        val trigger = args.getSerializable(
                            "arg_heating_trigger"
                        ) as CachedHeatingTrigger
                        val roomId = args.getString("arg_room_id", "")
                        // Usable height is the measured height minus the vertical margins, e.g.
                        // 600 high with top 20 and bottom 30 gives 550; margins count as 0 if the
                        // params are not MarginLayoutParams.
                        val containerHeight = binding.listFooter.sliderContainer.run {
                            height - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) -
                                    ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                        }
                        if (profileId != null) {
                            viewModel.loadTrigger(
                                profileId,
                                roomId,
                                trigger,
                                containerHeight
                            )
                        }
                    }
                    // Removing the listener makes loadTrigger run once per view creation instead
                    // of on every later layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            }
        )
    }

    private fun observeViewModel(binding: SettingsPanelBinding) {
        viewModel.stateLiveData.observe(viewLifecycleOwner, FunctionObserver { action ->
            when (action) {
                is TemperatureEditAction.SetTemperatureValue -> binding.listFooter.maxLabel.text =
                    action.value

                is TemperatureEditAction.AddTemperatureScaleValue ->
                    addScaleValue(action.index, action.ratio, action.value, binding)

                is TemperatureEditAction.TriggerDeleted,
                is TemperatureEditAction.TriggerSaved ->
                    requireActivity().supportFragmentManager.popBackStack()

                is TemperatureEditAction.LastTriggerDeleted -> closeEditor()

                is TemperatureEditAction.DefaultProfileFallback ->
                    showErrorSnackBar(true)

                is TemperatureEditAction.ActiveProfileFallback ->
                    showErrorSnackBar(false)

                // The view model has reported the failure; the editor stays open.
                is TemperatureEditAction.SaveFailed,
                is TemperatureEditAction.DeleteFailed -> Unit
            }
        })
        // Each value is the slider's top margin in pixels, so dragging only moves the slider once
        // the view model publishes a position here.
        viewModel.scalePositions.observe(viewLifecycleOwner, FunctionObserver<Int> {
            val slider = binding.listFooter.slider
            val sliderLayoutParams = slider.layoutParams as ConstraintLayout.LayoutParams
            sliderLayoutParams.topMargin = it
            slider.requestLayout()
        })

        viewModel.timeLiveData.observe(viewLifecycleOwner, FunctionObserver { action ->
            when (action) {
                is TimeEditAction.SetTime -> binding.messageText.text = action.time
                is TimeEditAction.EditTime -> showTimePicker(action.time, binding)
            }
        })

        // Setting isChecked fires the option's checked-change listener from setupListeners when
        // the state actually changes, so a mode event also calls the matching apply*Preset on the
        // view model.
        viewModel.getModeEvents().observe(viewLifecycleOwner, FunctionObserver { mode ->
            when (mode) {
                is PresetMode.EcoPreset -> binding.radioGroup.secondOption.isChecked = true
                is PresetMode.OnPreset -> binding.radioGroup.thirdOption.isChecked = true
                is PresetMode.OffPreset -> binding.radioGroup.firstOption.isChecked = true
            }
        })

        // Only these two reasons open a dialog; any other event is ignored.
        viewModel.getActionEvents().observe(viewLifecycleOwner, FunctionObserver { event ->
            if (event == DeleteBlockedReason.LastTriggerBlocked) {
                showDeleteDialog()
            } else if (event == DeleteBlockedReason.RoomLastTriggerBlocked) {
                showResetDialog()
            }
        })
    }

    private fun setupListeners(binding: SettingsPanelBinding) {
        setupToolbar(binding)
        setupViews(binding)
        binding.bottomBar.setOnClickListener {
            viewModel.emitTime()
        }
        binding.actionButton.setOnClickListener {
            context?.let {
                showBackConfirmDialog(it)
            }
        }
        // Each listener reacts only to becoming checked, so the option that is unchecked at the
        // same moment triggers no call.
        with(binding.radioGroup) {
            thirdOption.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.applyOnPreset()
                }
            }

            secondOption.setOnCheckedChangeListener { view, isChecked ->
                if (isChecked) {
                    viewModel.applyEcoPreset()
                }
            }

            firstOption.setOnCheckedChangeListener { span, isChecked ->
                if (isChecked) {
                    viewModel.applyOffPreset()
                }
            }
        }
    }


    private fun showBackConfirmDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.generic_save_prompt)
            .setPositiveButton(R.string.generic_yes_label) { dialog, which -> onBackConfirmed(dialog) }
            .setNegativeButton(R.string.generic_cancel_label, null)
            .show()
    }

    private fun onBackConfirmed(dialog: DialogInterface) {
        viewModel.onTriggerDeleteRequested()
    }

    /**
     * The flag selects the default-profile or the active-profile fallback message; both are shown
     * as a short error snackbar at the bottom.
     */
    private fun showErrorSnackBar(isDefaultProfile: Boolean) {
        SnackBarWrapper.make(
            getString(
                if (isDefaultProfile) R.string.trigger_temperature_fallback_default_info
                else R.string.trigger_temperature_fallback_active_info
            ),
            SnackBarWrapper.SnackBarDuration.SHORT,
            requireContext(),
            SnackBarWrapper.SnackBarType.ERROR,
            Gravity.BOTTOM,
            requireView(),
            false
        ).build().show()
    }

    /**
     * index is the label's position in sliderContainer, and ratio is the number of gaps between
     * labels. Every label after the first gets a top margin of (container height − (ratio + 1) ×
     * label height) / ratio, so that the labels fill the height evenly. For example, height 550,
     * ratio 4 and label height 30 give (550 − 150) / 4 = 100. Integer division drops any
     * remainder.
     */
    private fun addScaleValue(
        index: Int,
        ratio: Int,
        value: Int,
        binding: SettingsPanelBinding
    ) {
        context?.let {
            val formattedValue = "$value${getString(R.string.generic_temperature_unit_1)}"
            val scaleView = ScaleValueView(it)
            scaleView.setText(formattedValue)
            binding.listFooter.sliderContainer.addView(scaleView, index)
            if (index > 0) {
                // measure(0, 0) measures with unspecified size, giving the label's natural height
                // before it has been laid out.
                scaleView.measure(0, 0)
                // The cast relies on sliderContainer being a LinearLayout, whose addView supplies
                // LinearLayout params.
                with((binding.listFooter.sliderContainer.height - (ratio + 1) * scaleView.measuredHeight) / ratio) {
                    (scaleView.layoutParams as LinearLayout.LayoutParams).topMargin = this
                }
            }
            scaleView.requestLayout()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDragListener(binding: SettingsPanelBinding) {
        with(binding.listFooter.slider) {
            setOnTouchListener { view, event ->
                onDragTouch(view, event)
            }
        }
    }

    private fun setupViews(binding: SettingsPanelBinding) {
        setBackground(binding)
        setupDragListener(binding)
    }

    /**
     * The movement since the previous event is added to the slider's current top margin, and the
     * result is passed as a proposed position; the view model answers through scalePositions. For
     * example, margin 100, lastRawY 400 and a new rawY of 412 propose 112. The next delta is
     * measured from the new rawY, but it is added to whatever margin the view model last applied.
     */
    private fun onDragTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val delta = event.rawY - lastRawY
                lastRawY = event.rawY
                viewModel.onPositionChanged((view.layoutParams as ConstraintLayout.LayoutParams).topMargin + delta)
            }

            MotionEvent.ACTION_UP -> {
                lastRawY = event.rawY
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the following ACTION_MOVE events
        // coming to this listener.
        return true
    }

    /**
     * Replaces the content background with a top-to-bottom gradient built from the two colour
     * resources; nothing happens without a context.
     */
    private fun setBackground(binding: SettingsPanelBinding) {
        context?.let {
            val colors: IntArray = intArrayOf(
                ContextCompat.getColor(it, R.color.bg_gradient_start),
                ContextCompat.getColor(it, R.color.bg_gradient_end)
            )
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
            )
            binding.contentLayout.background = gd
        }
    }


    private fun setupToolbar(binding: SettingsPanelBinding) {
        binding.titleBar.root.setupToolbar(
            toolbarTitle = R.string.edit_trigger_title,
            menu = R.menu.menu_default,
            clickListener = { menuItem -> onMenuItemSelected(menuItem) },
            navigationClickListener = { _ -> onNavigateBack() }
        )
    }

    private fun onNavigateBack() {
        requireActivity().onBackPressed()
    }

    /**
     * Only the save item triggers an action, but true is returned for every item, so all menu
     * clicks count as handled here.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.title_bar_save -> {
                viewModel.saveTrigger()
            }
        }
        return true
    }

    /**
     * The editor is popped first, and the view model is then told that the last trigger was kept.
     */
    private fun closeEditor() {
        requireActivity().supportFragmentManager.popBackStack()
        viewModel.notifyLastTriggerRetained()
    }

    /**
     * Shown for LastTriggerBlocked; confirming asks the view model to delete the profile, and
     * cancelling only dismisses.
     */
    private fun showDeleteDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.heating_trigger_delete_last_temperature_message_1)
                .setPositiveButton(R.string.generic_yes_label) { dialog, which ->
                    onDeleteConfirmed(dialog)
                }
                .setNegativeButton(R.string.generic_cancel_label, null)
                .show()
        }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface) {
        viewModel.onProfileDeleteRequested()
    }

    /**
     * Shown for RoomLastTriggerBlocked; confirming calls deleteTrigger on the view model.
     */
    private fun showResetDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.heating_trigger_room_reset_last_time_message)
                .setPositiveButton(R.string.generic_yes_label) { dialog, which ->
                    onResetConfirmed(dialog)
                }
                .setNegativeButton(R.string.generic_cancel_label, null)
                .show()
        }
    }

    private fun onResetConfirmed(dialog: DialogInterface) {
        viewModel.deleteTrigger()
    }

    /**
     * The picker result is applied only if this fragment is still added and visible when the
     * callback runs. The label keeps the picker's text, while the view model receives it without
     * colons, e.g. "07:30" becomes "0730".
     */
    private fun showTimePicker(currentTime: String, binding: SettingsPanelBinding) {
        HeatingEditTimeFragment.newInstance(currentTime) {
            if (isVisible && isAdded) {
                binding.messageText.text = it
                viewModel.setTime(it.replace(":", ""))
            }
        }.show(parentFragmentManager, "tag_heating_edit_time_fragment")
    }
}
