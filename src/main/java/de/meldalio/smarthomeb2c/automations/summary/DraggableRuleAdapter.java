/*
 * Shows automation rules as draggable cards grouped by tag, and turns drags and operator taps into
 * listener calls without reordering the list. attachDragHelper wires an ItemTouchHelper to an
 * AutomationTouchCallback; touching a card's container starts a drag, and the adapter, as its
 * ItemMoveListener, handles onDragNear, onDragFar and onDragEnd with source and target positions
 * and a distance. Each rule's active flag serves as a shared highlight: near sets it on the
 * target's group, far clears it at a group edge, and end reads it to choose between two
 * DeviceActionListener calls before clearing it everywhere. Operator checkboxes report AND or OR
 * through the DeviceCallback.
 */
package de.meldalio.smarthomeb2c.automations.summary;

import app.automation9.AutomationTouchCallback;
import app.automation9.ItemMoveListener;

import automation.rules.Operator;

import app.devices.callbacks.DeviceCallback;

import app.items.DeviceItem;
import app.items.ListItem;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.ResourceIds2;

import app.ui.adapter.DeviceActionListener;
import app.ui.adapter.DeviceViewHolder;

import app.ui.binding.CheckableItemBinding3;

import ui.helppopup.HelpPopupController;
import ui.helppopup.TooltipPopup;

import trigger.mapping.TextChangedListener;

import touch.AutomationActionListener;
import viewholder.ItemTouchViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class DraggableRuleAdapter extends AutomationsSummaryAdapter
    implements ItemMoveListener, AutomationActionListener
{
	private final DeviceActionListener ruleListener;
	private final DeviceCallback operatorListener;
	private final HelpPopupController tipManager;
	private final boolean dragEnabled;
	private final FragmentActivity activity;
	/**
	 * Pixel margins and operator labels are read once by loadColors in the constructor and reused
	 * on every bind.
	 */
	private int topMargin;
	private int groupTopMargin;
	private int sideMargin;
	private int bottomMargin;
	private String orLabel;
	private String andLabel;

	private int draggingColor;
	private int selectedColor;
	private int normalColor;
	private int highlightColor;
	/**
	 * Both stay null until attachDragHelper runs; startDrag and onTouch dereference them, so that
	 * call must come first.
	 */
	private ItemTouchHelper touchHelper;
	private AutomationTouchCallback dragCallback;

	DraggableRuleAdapter(boolean draggable,
	                     TextChangedListener textChangedListener,
	                     DeviceActionListener ruleListener,
	                     DeviceCallback operatorListener,
	                     HelpPopupController tipManager,
	                     FragmentActivity activity) {
		super(textChangedListener);
		dragEnabled = draggable;
		this.ruleListener = ruleListener;
		this.operatorListener = operatorListener;
		this.tipManager = tipManager;
		this.activity = activity;
		loadColors(activity);
	}

	private boolean isFirstOfGroup(DeviceItem item, int to) {
		// True when the rule is the topmost of its tag group and the second argument is above 100;
		// every caller passes the drag distance there.
		return getGroupOf(item).indexOf(item) == 0 && (to > 100);
	}

	private boolean isLastOfGroup(DeviceItem item, int to) {
		List<DeviceItem> group = getGroupOf(item);
		// Mirror of isFirstOfGroup for the bottommost rule with a distance below 100; a distance
		// of exactly 100 satisfies neither.
		return (group.indexOf(item) == (group.size() - 1) && (to < 100));
	}

	private void clearDragFlags(DeviceItem item) {
		List<DeviceItem> items = getGroupOf(item);
		for (int i = 0; i < items.size(); i++) {
			DeviceItem rule = items.get(i);
			if (rule.isActive()) {
				rule.setActive(false);
				int index = indexOfRule(rule.getName());
				this.items.set(index, rule);
				notifyItemChanged(index);
			}
		}
	}

	private boolean isEdgeDrag(int position, int distance) {
		DeviceItem item = (DeviceItem) this.items.get(position);
		// Example: in a two-rule group, distance 150 makes the first rule an edge; distance 50
		// makes only the last rule one.
		return isFirstOfGroup(item, distance) || isLastOfGroup(item, distance);
	}

	private void clearAllDragFlags() {
		for (int i = 0; i < items.size(); i++) {
			DeviceItem draggingItem =
					(DeviceItem) items.get(i);
			if (draggingItem.isActive()) {
				draggingItem.setActive(false);
				notifyItemChanged(i);
			}
		}
	}

	private ListItem getItemAt(int position) {
		return items.get(position);
	}

	private int indexOfRule(String name) {
		// After next returns a match, previousIndex is that element's index; -1 means no name
		// matched case-insensitively.
		ListIterator<ListItem> iterator = items.listIterator();
		while (iterator.hasNext()) {
			if (iterator.next().getName().equalsIgnoreCase(name)) {
				return iterator.previousIndex();
			}
		}
		return -1;
	}

	private DeviceItem getRuleItem(int position) {
		return (DeviceItem) getItemAt(position);
	}

	private List<DeviceItem> getGroupOf(DeviceItem item) {
		// Keeps list order, so index 0 of the result is the group's topmost rule; any list item
		// that is not a DeviceItem makes the cast throw.
		List<DeviceItem> list = new ArrayList<>();
		for (ListItem tempItem : items) {
			if (((DeviceItem) tempItem).getTag().equalsIgnoreCase(item.getTag())) {
				list.add((DeviceItem) tempItem);
			}
		}
		return list;
	}

	private void markGroupSiblings(DeviceItem item, DeviceItem siblingItem) {
		// Highlights every not-yet-active rule in the item's group except the one named like
		// siblingItem, which onDragNear passes as the dragged rule.
		for (int i = 0; i < items.size(); i++) {
			DeviceItem thisItem = (DeviceItem) this.items.get(i);
			if (thisItem.getTag().equalsIgnoreCase(item.getTag()) &&
					!thisItem.getName().equalsIgnoreCase(siblingItem.getName()) &&
					!thisItem.isActive()) {
				thisItem.setActive(true);
				notifyItemChanged(i);
			}
		}
	}

	private void loadColors(Context context) {
		Resources resources = context.getResources();
		draggingColor = resources.getColor(ColorIds.rule_card_dragging);
		selectedColor = resources.getColor(ColorIds.rule_card_selected);
		normalColor = resources.getColor(ColorIds.rule_container_normal);
		highlightColor = resources.getColor(ColorIds.rule_highlight);
		topMargin =
				resources.getDimensionPixelSize(DimenIds.rule_top_margin);
		groupTopMargin = resources.getDimensionPixelSize(DimenIds.rule_group_top_margin);
		sideMargin =
				resources.getDimensionPixelSize(DimenIds.rule_side_margin);
		bottomMargin =
				resources.getDimensionPixelSize(DimenIds.rule_bottom_margin);
		orLabel = resources.getString(ResourceIds2.rule_operator_or);
		andLabel = resources.getString(ResourceIds2.rule_operator_and);
	}

	private boolean isGroupLeader(int position) {
		DeviceItem rule = getRuleItem(position);
		List<DeviceItem> group = getGroupOf(rule);
		DeviceItem leader = group.get(0);
		// A rule whose tag no other rule shares is always its own leader.
		return leader.getName().equalsIgnoreCase(rule.getName());
	}

	private boolean isValidPosition(int position) {
		// Rejects negative positions such as NO_POSITION, any index past the end, and a null list.
		return position >= 0 && items != null && position < items.size();
	}

	void replaceRule(ListItem updatedRule) {
		// Unlike replaceItem in AutomationsSummaryAdapter2, this stops at the first
		// case-insensitive name match; position is counted by hand because notifyItemChanged needs
		// the index.
		ListIterator<ListItem> iterator = items.listIterator();
		int position = 0;
		while (iterator.hasNext()) {
			ListItem rule = iterator.next();
			if (updatedRule.getName().equalsIgnoreCase(rule.getName())) {
				iterator.set(updatedRule);
				notifyItemChanged(position);
				break;
			}
			position++;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final RuleViewHolder viewHolder = (RuleViewHolder) holder;
		viewHolder.bind((DeviceItem) items.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CheckableItemBinding3 binding =
				CheckableItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent,
						false);
		return new RuleViewHolder(binding, this, this);
	}

	@Override
	public void onDragNear(int dragFrom, int dragTo, int distance) {
		if (isValidPosition(dragFrom) && isValidPosition(dragTo)) {
			markGroupSiblings(getRuleItem(dragTo), getRuleItem(dragFrom));
		}
	}

	@Override
	public void onDragEnd(int dragFrom, int dragTo, int distance) {
		if (isValidPosition(dragFrom) && isValidPosition(dragTo)) {
			DeviceItem dragged = getRuleItem(dragFrom);
			DeviceItem dropped = getRuleItem(dragTo);
			// The active flag set by onDragNear decides the outcome: dropping onto a highlighted
			// rule reports both rules by name, otherwise the listener gets the tags and whether
			// the drop counts as the top edge of the target group.
			if (dropped.isActive()) {
				ruleListener.onActionSelected(dragged.getName(), dragged.getTag(),
						dropped.getTag(), dropped.getName());
			} else {
				ruleListener.onToggled(dragged.getName(), dragged.getTag(),
						dropped.getTag(), isFirstOfGroup(dropped, distance));
			}
			// Cleared after the listener call, so no highlight survives a drop whichever way it
			// was reported.
			clearAllDragFlags();
		}
	}

	@Override
	public void onDragFar(int dragFrom, int dragTo, int distance) {
		if (isValidPosition(dragFrom) && isValidPosition(dragTo)) {
			DeviceItem far = getRuleItem(dragTo);
			// Only a highlighted rule at its group's edge is reset, and then its whole group loses
			// the highlight; other positions keep the marking from onDragNear.
			if (isEdgeDrag(dragTo, distance) && far.isActive()) {
				clearDragFlags(far);
			}
		}
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) { }

	void attachDragHelper(RecyclerView view) {
		dragCallback = new AutomationTouchCallback(this, dragEnabled);
		touchHelper = new ItemTouchHelper(dragCallback);
		touchHelper.attachToRecyclerView(view);
	}

	@Override
	public void startDrag(RecyclerView.ViewHolder holder) {
		touchHelper.startDrag(holder);
	}

	public boolean isFirstPosition(int position) {
		return position == 0;
	}

	public boolean isSameGroupAsPrevious(int position) {
		// Reads position - 1, so position 0 is not a valid input; an empty tag never counts as
		// shared, e.g. tags "" and "" give false while "x" and "X" give true.
		DeviceItem prev = (DeviceItem) getItemAt(position - 1);
		DeviceItem temp = (DeviceItem) getItemAt(position);
		return prev.getTag().equalsIgnoreCase(temp.getTag()) && !temp.getTag().isEmpty();
	}

	@SuppressLint("ClickableViewAccessibility")
	class RuleViewHolder extends DeviceViewHolder
	    implements View.OnTouchListener, ItemTouchViewHolder
	{
		private final CheckableItemBinding3 binding2;
		private final AutomationActionListener dragListener;

		RuleViewHolder(CheckableItemBinding3 checkableItemBinding,
		               PageSelectionListener listener,
		               AutomationActionListener dragListener) {
			// The adapter itself serves as both the page selection listener and the drag starter.
			super(checkableItemBinding, null, listener);
			binding2 = checkableItemBinding;
			this.dragListener = dragListener;
			checkableItemBinding.container.setOnTouchListener(this);
			checkableItemBinding.checkBox.setOnClickListener(this::onOperatorClick);
		}

		private void onOperatorClick(View view) {
			this.onOperatorToggled((CheckBox) view);
		}

		private boolean isTipShowable(HelpPopupController.HelpTopic topic, int itemCount,
		                              int position) {
			// A tip shows only for one exact item count and one row, and only if the controller
			// has not displayed that topic before.
			return getItemCount() == itemCount &&
					getLayoutPosition() == position &&
					!tipManager.wasDisplayed(topic);
		}

		private void showDragTip() {
			tipManager.scheduleShow(activity, binding2.statusIcon,
					HelpPopupController.HelpTopic.RULE_DRAG_TIP, TooltipPopup.Placement.BELOW,
					TooltipPopup.Alignment.DEFAULT, true, 200L, null, dragEnabled);
		}

		private void applyLayout(DeviceItem item) {
			ViewGroup.MarginLayoutParams params =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

			int leftMargin = sideMargin;
			int rightMargin = sideMargin;
			int topMargin = DraggableRuleAdapter.this.topMargin;
			int bottomMargin = DraggableRuleAdapter.this.bottomMargin;

			// With a single rule the checkbox is hidden and the card colours are not touched.
			if (getItemCount() > 1) {
				if (item.isActive()) {
					binding2.cardView.setCardBackgroundColor(
							highlightColor);
					binding2.container.setBackgroundColor(highlightColor);
				} else {
					binding2.cardView.setCardBackgroundColor(selectedColor);
					binding2.container.setBackgroundColor(normalColor);
				}

				if (DraggableRuleAdapter.this.isFirstPosition(getBindingAdapterPosition())) {
					binding2.checkBox.setVisibility(View.GONE);
					// Example with tags x, x, y: row 0 has no checkbox and no top margin, row 1
					// shows its target operator with the normal margin, row 2 leads group y and
					// shows its source operator with groupTopMargin.
					topMargin = 0;
				} else {
					binding2.checkBox.setVisibility(View.VISIBLE);
					boolean checked = item.getTarget() == Operator.AND;
					String label = (item.getTarget() == Operator.AND) ? andLabel : orLabel;
					// the first rule of a group shows the operator between groups
					if (DraggableRuleAdapter.this.isGroupLeader(getBindingAdapterPosition())) {
						checked = item.getSource() == Operator.AND;
						label = item.getSource() == Operator.AND ? andLabel : orLabel;
						topMargin = groupTopMargin;
					}
					binding2.checkBox.setChecked(checked);
					binding2.checkBox.setText(label);
				}
			} else {
				binding2.checkBox.setVisibility(View.GONE);
			}

			params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			// Fresh layout parameters on every bind mean margins from a recycled row never carry
			// over.
			binding2.cardView.setLayoutParams(params);
		}

		private void showOperatorTip() {
			tipManager.scheduleShow(activity, binding2.checkBox,
					HelpPopupController.HelpTopic.RULE_OPERATOR, TooltipPopup.Placement.BELOW,
					TooltipPopup.Alignment.DEFAULT, true, 200L, null, dragEnabled);
		}

		@Override
		public void onItemClear() {
			// The row is restored after a drag using the selected colour and normal elevation.
			binding2.checkBox.setVisibility(getItemCount() > 1 &&
					!DraggableRuleAdapter.this.isFirstPosition(getBindingAdapterPosition())
					? View.VISIBLE : View.GONE);
			binding2.cardView.setCardBackgroundColor(selectedColor);
			// Undoes onItemSelected, which hid the checkbox and used the dragging colour.
			binding2.cardView.setCardElevation(normalElevation);
		}

		@Override
		public void bind(DeviceItem item) {
			super.bind(item);

			binding2.container.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);

			applyLayout(item);
			// With getItemCount at 3 the drag tip anchors on row 1; at 2 the operator tip does, so
			// one bind never schedules both.
			if (isTipShowable(HelpPopupController.HelpTopic.RULE_DRAG_TIP, 3, 1)) {
				showDragTip();
			}
			if (isTipShowable(HelpPopupController.HelpTopic.RULE_OPERATOR, 2, 1)) {
				showOperatorTip();
			}
		}

		void onOperatorToggled(CheckBox checkBox) {
			Operator operator;
			if (checkBox.isChecked()) {
				operator = Operator.AND;
			} else {
				operator = Operator.OR;
			}

			// The position can be NO_POSITION (-1) while the row is being rebound; the toggle
			// is then ignored.
			int position = getBindingAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			// A group leader's box, which shows its source operator, reports through onRemoved
			// without a tag; other rows report their group's tag with onSelected.
			if (DraggableRuleAdapter.this.isGroupLeader(position)) {
				operatorListener.onRemoved(operator);
			} else {
				DeviceItem item =
						DraggableRuleAdapter.this.getRuleItem(position);
				operatorListener.onSelected(item.getTag(), operator);
			}
		}

		@Override
		public void onItemSelected() {
			binding2.checkBox.setVisibility(View.GONE);
			binding2.cardView.setCardBackgroundColor(draggingColor);
			binding2.cardView.setCardElevation(selectedElevation);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				dragListener.startDrag(this);
				// The start position is handed to the callback at touch-down, before any movement.
				dragCallback.setDragStart(getBindingAdapterPosition());
			}
			// Returning false leaves the event unconsumed, so the container still gets its normal
			// touch handling.
			return false;
		}
	}
}
