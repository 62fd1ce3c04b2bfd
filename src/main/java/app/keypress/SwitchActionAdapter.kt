/*
 * RecyclerView adapter that shows a list of key-assigned actions as swipeable rows, each with a
 * subtitle for the trigger type, a title and a right-hand icon. setActions replaces the backing
 * list and rebinds every row; onBindViewHolder hands each row to the holder's bind, which chooses
 * text and icon by keyDeviceType. All rows share one SwipeHelper, keyed by the action's
 * triggerOrder as a string, and openedPosition remembers the last opened row so reopenSwipedItem
 * can open it again. Scene and device titles are checked after layout and shortened if too wide,
 * then their trailing state word is coloured and bolded.
 */
package app.keypress

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.remote.scene.DeviceItemFactory
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds
import app.ui.binding.SwipeRevealItemBinding
import de.meldalio.networking.enums.PressType
import de.meldalio.networking.enums.ShortPressType
import de.meldalio.smarthome.android.data.remotecontrol.Actionable
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.KeyDeviceAssignedAction
import de.meldalio.smarthome.android.data.remotecontrol.KeyDeviceAssignedAction.KeyDeviceType
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper
import de.meldalio.smarthomeb2c.levelb.switchdevice.swipe.SwipeHelper
import de.meldalio.smarthomeb2c.levelb.switchdevice.swipe.SwipeRevealLayout

/**
 * This adapter is task and device specific. Use with care under usage on a list of KeyDeviceAssignedAction(s).
 *
 * @property deviceUtils
 * provides scene icon resources.
 * @property switchDeviceActionClickListener
 * callback for click events on an action.
 * @property missingDeviceListener
 * notified when the device of a device action is no longer available.
 * @property deviceMapper
 * maps a DeviceModel to its UI item.
 * @property remoteControlCache
 * used to check that the device of a device action still exists.
 */
class SwitchActionAdapter(
    private val deviceUtils: DeviceUiHelper,
    private val switchDeviceActionClickListener: SwitchActionClickListener,
    private val missingDeviceListener: MissingDeviceListener,
    private val deviceMapper: DeviceItemFactory,
    private val remoteControlCache: DeviceRegistry) :
    RecyclerView.Adapter<SwitchActionAdapter.SwitchActionViewHolder>() {

    /**
     * Invoked from a row's swipe listener when that row opens, with the row's action; while null,
     * opening a row notifies no one here.
     */
    var actionCallback: ((KeyDeviceAssignedAction) -> Unit)? = null

    /**
     * Backing list for every row; only setActions changes it, so getItemCount and bind always read
     * the same contents.
     */
    private var actions = mutableListOf<KeyDeviceAssignedAction>()
    /**
     * Holds the triggerOrder of the last row whose swipe layout opened, not an adapter position;
     * -1 means none yet. onClosed does not touch it, so it keeps the last opened value after that
     * row closes.
     */
    private var openedPosition = -1
    /**
     * Maps a trigger type string to its subtitle string resource; bind looks up action.triggerType
     * here, and only these four types have an entry.
     */
    private val stringResourceIds = hashMapOf(
            ShortPressType.PRESS.type to StringIds.triggerPress,
            ShortPressType.PRESS_AGAIN.type to StringIds.triggerPressAgain,
            PressType.DOUBLE_PRESS.type to StringIds.triggerDoublePress,
            PressType.LONG_PRESS.type to StringIds.triggerLongPress
    )

    /**
     * A single helper for all rows: bind registers each non-empty row's swipe layout under its
     * triggerOrder string, and the open methods below look rows up by that same key.
     */
    private val swipeHelper = SwipeHelper().apply {
        setSwipeEnabled(true)
    }

    /** Checks if the text is at least as wide as the TextView's measured width.
     *
     * @param text
     *      TextView baseline.
     * @param newText
     *      Text being used by TextView.
     * @return
     *      True if 'text' is beyond TextView and needs truncation/text modification.
     */
    private fun textExceedsWidth(text: TextView, newText: String) :Boolean {
        // The text is measured with the TextView's own paint. Before the view is laid out its
        // measuredWidth is 0, so the check would report any text as too wide; callers therefore
        // run it from post.
        return text.paint.measureText(newText) >= text.measuredWidth
    }

    /** Truncate newText length so that data object name remains visible after truncation.
     *
     * @param text
     *      TextView baseline.
     * @param name
     *      DeviceModel's name (namely not translated).
     * @param state
     *      State as translated text.
     * @return
     *      String
     */
    private fun truncateTextToFit(text: TextView, name: String, state: String) :String {
        // truncate name so that datamodel can still be grasped
        val newText = "${name.substring(0, name.length - 1)}\u2026 $state"

        // Each pass drops one more trailing character of the name and measures again, stopping
        // once it fits or the name is down to one character. With name "Kitchen" and state "On",
        // the first pass builds "Kitche… On"; if that is too wide, it recurses with "Kitche" and
        // builds "Kitch… On".
        return when {
            textExceedsWidth(text, newText) && name.length > 1 -> truncateTextToFit(text, name.substring(0, name.length - 1), state)
            else -> newText
        }
    }

    /**
     * Reopens the last opened swipe item, if there is one.
     */
    fun reopenSwipedItem() {
        // -1 means no row has opened yet, so there is nothing to reopen.
        if (openedPosition != -1) {
            // The key must match the triggerOrder string used in bind's addSwipeLayout, otherwise
            // no layout is found.
            swipeHelper.openSwipeLayout(openedPosition.toString())
        }
    }

    /**
     * Takes a triggerOrder, not an adapter position, because swipe layouts are registered under
     * that value.
     */
    fun openSwipeItem(triggerOrder: Int) {
        swipeHelper.openSwipeLayout(triggerOrder.toString())
    }

    override fun onBindViewHolder(holder: SwitchActionViewHolder, position: Int) {
        // All per-row work happens in the holder, which reads the action from actions by position.
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchActionViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return SwitchActionViewHolder(
            SwipeRevealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * A full refresh is used, so lint's warning about notifyDataSetChanged is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setActions(actions: List<KeyDeviceAssignedAction>) {
        if (this.actions.isNotEmpty()) {
            this.actions.clear()
        }
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter.
        this.actions.addAll(actions)
        // Rebinding every row makes each one register its swipe layout with swipeHelper again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = actions.size

    /**
     * Declared inner so it can read actions, swipeHelper and the listeners, and write
     * openedPosition from the adapter.
     */
    inner class SwitchActionViewHolder(private val binding: SwipeRevealItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * At opened swiped state: click only closes swipeLayout.
         * At scrolled state: click scrolls back to the start.
         * Otherwise: click is passed to the click listener.
         *
         * @param currentAction
         * Defines the [KeyDeviceAssignedAction] triggered.
         */
        private fun handleItemClick(currentAction: KeyDeviceAssignedAction, view: View) {
            // Order matters: an open swipe layout is closed first, then a horizontally scrolled
            // row is scrolled back, and only a row in neither state reaches the click listener.
            when {
                binding.swipeLayout.isOpened -> binding.swipeLayout.close(true)

                binding.root.scrollX != 0 -> binding.root.scrollTo(0, 0)

                else -> {
                    // The trigger type is passed separately, although it is also readable from the
                    // action.
                    switchDeviceActionClickListener.onSwitchActionClick(
                        currentAction,
                        currentAction.triggerType
                    )
                }
            }
        }

        /**
         * Shortens the scene description if needed and highlights the scene action.
         *
         * @param initialDescription
         * initially represents sceneName, sceneAction without any length constraints.
         */
        private fun applySceneDescription(
            initialDescription: String,
            sceneName: String,
            sceneAction: String
        ) {
            // Only a title that is too wide is shortened; sceneName already includes the scene
            // label prefix, so truncation cuts into "label: name" while keeping the action word
            // whole.
            val description =
                when {
                    textExceedsWidth(binding.titleText, initialDescription) -> {
                        truncateTextToFit(binding.titleText, sceneName, sceneAction)
                    }
                    else -> initialDescription
                }
            val spannable = SpannableString(description)
            // The span covers exactly the trailing action word, since both the full and truncated
            // text end with " $sceneAction". For "Scene: Evening On" (length 17) and action "On"
            // (length 2), the span runs from 15 to 17.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorIds.highlight
                    )
                ),
                description.length - sceneAction.length,
                description.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                description.length - sceneAction.length,
                description.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // SPANNABLE buffer type keeps the colour and bold spans on the displayed text.
            binding.titleText.setText(spannable, TextView.BufferType.SPANNABLE)
            binding.titleText.setText(spannable, TextView.BufferType.SPANNABLE)
        }

        /**
         * Same shortening and highlighting as for scenes, but with an extra fallback step that
         * drops the area name before cutting the device name.
         */
        private fun applyDeviceDescription(
            initialDescription: String,
            deviceModel: DeviceModel,
            state: String
        ) {
            // Three steps: "area: name state" if it fits, else "name state", else the name
            // truncated with an ellipsis; the state always stays whole at the end.
            var description = initialDescription
            if (textExceedsWidth(binding.titleText, description)) {
                // if possible display at least name (without area) and current state.
                description = "${deviceModel.name} ${state}"
                if (textExceedsWidth(binding.titleText, description)) {
                    // else try to truncate name
                    description = truncateTextToFit(binding.titleText, deviceModel.name, state)
                }
            }
            // As in applySceneDescription, every variant ends with " $state", so the span from
            // length - state.length to the end marks only the state.
            val spannable = SpannableString(description)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorIds.highlight
                    )
                ),
                description.length - state.length,
                description.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                description.length - state.length,
                description.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleText.setText(spannable, TextView.BufferType.SPANNABLE)
        }

        /**
         * Resolves against the row view's context so each string follows that context's current
         * configuration.
         */
        private fun getStringRes(@StringRes resId: Int): String {
            return binding.root.context.getString(resId)
        }

        /**
         * @param position
         * Defines the position of the KeyDeviceAssignedAction, to fetch and bind.
         */
        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        fun bind(position: Int) {
            // get current action
            val action = actions[position]

            // adjust swipe swipeLayout for position
            if (action.keyDeviceType != KeyDeviceType.EMPTY) {
                // Rows are keyed by triggerOrder so the same action maps to the same swipe layout
                // across rebinds; EMPTY rows are locked instead, so they cannot be swiped open.
                swipeHelper.addSwipeLayout(binding.swipeLayout, action.triggerOrder.toString())
            } else {
                binding.swipeLayout.setLockDrag(true)
            }

            // setup click listeners
            binding.contentLayout.setOnClickListener {
                // The lambda captures this bind's action, so a recycled row reports the action it
                // was last bound to.
                handleItemClick(action, it)
            }
            binding.swipeLayout.setSwipeListener(object :
                SwipeRevealLayout.SwipeListener {
                override fun onOpened(view: SwipeRevealLayout?) {
                    // Stores triggerOrder so reopenSwipedItem can later pass the same key to
                    // swipeHelper.
                    openedPosition = action.triggerOrder
                    actionCallback?.invoke(action)
                }
                override fun onClosed(view: SwipeRevealLayout?) {
                    // no use by now
                }
                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                    // no use by now
                }
            })

            // set type dependent data stuff
            binding.subtitleText.text = getStringRes(stringResourceIds[action.triggerType]!!)
            // Each branch sets the title and icon for one action kind; only SCENE and DEVICE defer
            // the title to post, because they may need shortening.
            when (action.keyDeviceType) {
                KeyDeviceType.HOME -> {
                    val name: String
                    // Only the exact string "AWAY" selects the away icon and text; any other
                    // value, including null, shows the home state.
                    if (action.homeState == "AWAY") {
                        binding.rightIcon.setImageResource(DrawableIds.iconAway)
                        name = getStringRes(StringIds.homeStateAway)
                    } else {
                        binding.rightIcon.setImageResource(DrawableIds.iconHome)
                        name = getStringRes(StringIds.homeStateHome)
                    }
                    // The text is "label state", so a span from length - name.length to the end
                    // covers just the state; this title is never shortened.
                    val default = "${getStringRes(StringIds.homeLabel)} ${name}"
                    // highlight the state part of the text
                    val spannable = SpannableString(default)
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                binding.root.context,
                                ColorIds.highlight
                            )
                        ),
                        default.length - name.length,
                        default.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(
                            Typeface.BOLD
                        ),
                        default.length - name.length,
                        default.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.titleText.setText(spannable, TextView.BufferType.SPANNABLE)
                }
                KeyDeviceType.SCENE -> {
                    // The scene label is part of sceneName so that, if the title is truncated
                    // later, the label prefix stays in front of the shortened name.
                    val sceneName = "${getStringRes(StringIds.sceneLabel)}: ${action.sceneName}"
                    // Only the command "triggerOnScene" counts as on; every other command shows
                    // the off text.
                    val sceneAction: String = if (action.command == "triggerOnScene") {
                        getStringRes(StringIds.stateOn)
                    } else {
                        getStringRes(StringIds.stateOff)
                    }
                    val desc = "$sceneName $sceneAction"
                    // Deferred until the TextView is laid out, so the width checks compare against
                    // a real measured width.
                    binding.titleText.post {
                        applySceneDescription(desc, sceneName, sceneAction)
                    }
                    // findIconResource maps the scene icon to a value that is converted to an Int
                    // drawable resource id.
                    binding.rightIcon.setImageResource(deviceUtils.findIconResource(action.sceneIcon)
                        .toInt())
                }
                KeyDeviceType.ALARM -> {
                    val name: String
                    // Only "activateAlarmSystem" shows the alarm-on icon and text; any other
                    // command shows off.
                    if (action.command == "activateAlarmSystem"){
                        binding.rightIcon.setImageResource(DrawableIds.iconAlarmOn)
                        name = getStringRes(StringIds.stateOn)
                    } else {
                        name = getStringRes(StringIds.stateOff)
                        binding.rightIcon.setImageResource(DrawableIds.iconAlarmOff)
                    }
                    val default = "${getStringRes(StringIds.alarmLabel)} ${name}"
                    // highlight the state part of the text
                    val spannable = SpannableString(default)
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                binding.root.context,
                                ColorIds.highlight
                            )
                        ),
                        default.length - name.length,
                        default.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(
                            Typeface.BOLD
                        ),
                        default.length - name.length,
                        default.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.titleText.setText(spannable, TextView.BufferType.SPANNABLE)
                }
                KeyDeviceType.DEVICE -> {
                    val deviceModel = action.deviceModel
                    when {
                        // The device must be set on the action and still be found in the registry
                        // by uuid; otherwise the missing-device branch runs.
                        deviceModel != null && remoteControlCache.getDevice(deviceModel.uuid) != null-> {
                            // Devices whose roomId is "SYSTEM", in any letter case, get a fixed
                            // room name instead of their own roomName.
                            val areaName = when {
                                // devices of the "SYSTEM" room get a fixed area name
                                deviceModel.roomId.equals("SYSTEM", ignoreCase = true) -> getStringRes(StringIds.systemRoomName)
                                else -> deviceModel.roomName
                            }

                            val uiItem = deviceMapper.create(deviceModel)!!
                            // Icon choice order: Actionable devices get the off icon when their
                            // action text is "OFF" and the on icon otherwise; other devices use
                            // the UI item's bitmap if it has one, else its icon resource.
                            val iconDrawable : Drawable? = if (deviceModel is Actionable) {
                                if (deviceModel.action.toString() == "OFF")
                                    ContextCompat.getDrawable(binding.root.context, DrawableIds.iconSwitchOff)
                                else
                                    ContextCompat.getDrawable(binding.root.context, DrawableIds.iconSwitchOn)
                            } else if (uiItem.icon != null) {
                                BitmapDrawable(binding.root.context.resources, uiItem.icon)
                            } else ContextCompat.getDrawable(binding.root.context, uiItem.iconRes)
                            binding.rightIcon.setImageDrawable(iconDrawable)

                            // state: the action for actionable devices, else the UI item's state text
                            val state = if (deviceModel is Actionable) {
                                // For Actionable devices the state is the action's text, so the
                                // highlighted word matches the icon check above.
                                deviceModel.action.toString()
                            } else {
                                uiItem.displayLabel
                            }

                            // preset an initial title
                            val initialTitle = "$areaName: ${deviceModel.name} $state"

                            // shorten the title if needed once the text view is laid out
                            binding.titleText.post {
                                // deviceModel is captured non-null here, and the lambda runs after
                                // layout, once the width is known.
                                applyDeviceDescription(initialTitle, deviceModel, state)
                            }
                        }
                        else -> {
                            // The listener gets the action, and bind returns before setting a
                            // title or icon for this row.
                            missingDeviceListener.onMissingDevice(action)
                            return
                        }
                    }
                }
                // EMPTY rows get a fixed icon and text with no highlighting, and their swipe was
                // locked above.
                KeyDeviceType.EMPTY -> {
                    // show empty icon
                    binding.rightIcon.setImageResource(DrawableIds.iconEmpty)
                    // show text
                    binding.titleText.text = getStringRes(StringIds.emptyAction)
                }
            }
        }
    }

    /**
     * Implemented by the owner of the adapter; called only for a plain click on a row that is
     * neither swiped open nor scrolled.
     */
    interface SwitchActionClickListener {
        fun onSwitchActionClick(
            keyDeviceAssignedAction: KeyDeviceAssignedAction,
            triggerType: String) : Unit
    }

    /**
     * Called from bind each time a DEVICE row is bound while its device is absent or no longer in
     * the registry.
     */
    interface MissingDeviceListener {
        fun onMissingDevice(keyDeviceAssignedAction: KeyDeviceAssignedAction)
    }
}
