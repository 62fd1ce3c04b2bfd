/*
 * A tablet dialog fragment that lets the user choose where one day's heating triggers should be
 * copied. The room id, day index and day name arrive as fragment arguments. onCreate binds a
 * RoomListView presenter, and showDayTriggers, the RoomListScreen callback, loads the data it
 * receives into a CheckableTriggerAdapter. Check changes in the adapter go to the presenter.
 * Confirm asks the presenter for the selection, and showSelectedDays hands a result to the
 * BaseHeatingListener set through setListener.
 */
package de.meldalio.smarthomeb2c.heating.dialog;

import app.heating.adapters.CheckableTriggerAdapter;
import app.heating.picker.RoomListScreen;
import app.heating2.RoomListView;
import dagger.android.support.AndroidSupportInjection;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.heating.ui.listener.BaseHeatingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HeatingCopyDaysTabletDialog extends BaseFragment implements RoomListScreen
{

	/**
	 * These are read from the arguments in onCreate. dayName also fills the title in initViews,
	 * which the fragment lifecycle runs after onCreate.
	 */
	private String dayName;
	private String roomId;
	private int dayIndex;

	private View confirmButton;
	private View cancelButton;

	private CheckableTriggerAdapter adapter;

	/**
	 * These fields are package-private so HeatingCopyDaysTabletDialogMembersInjector can assign
	 * them. Both stay null until AndroidSupportInjection.inject runs in onCreate.
	 */
	RoomListView presenter;
	Utils utils;

	@Override
	public void onViewCreated(@NotNull View rootView, Bundle savedInstanceState)
	{
		// Listeners are attached here because the buttons are only looked up in initViews, called
		// from onCreateView, which runs before onViewCreated.
		initListeners();
		super.onViewCreated(rootView, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(LayoutIds.dialog_heating_copy_days, container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection must come first, because presenter is null until it runs and the next line
		// dereferences it.
		AndroidSupportInjection.inject(this);
		presenter.bindView(this);
		Bundle arguments = getArguments();
		// Without arguments the fields keep their defaults (dayIndex 0, names null), and
		// filterRoomNames below still runs with a null name.
		if (arguments != null)
		{
			dayIndex = arguments.getInt("day_index");
			dayName = arguments.getString("day_name");
			roomId = arguments.getString("room_id");
		}

		presenter.filterRoomNames(dayName);
	}

	private void initListeners()
	{
		confirmButton.setOnClickListener((view) ->
		{
			// The dialog is dismissed before the selection is requested. With no listener set,
			// confirm only closes it.
			utils.getDialogHelper().dismiss();
			if (mListener != null)
			{
				presenter.showSelectedRoomIndices();
			}
		});

		cancelButton.setOnClickListener((view) -> utils.getDialogHelper().dismiss());
	}

	private void initViews(View rootView)
	{
		confirmButton = rootView.findViewById(ResourceIds.copyDaysConfirmButton);
		cancelButton = rootView.findViewById(ResourceIds.copyDaysCancelButton);
		ListView listView = (ListView) rootView.findViewById(ResourceIds.copyDaysList);
		TextView description = rootView.findViewById(ResourceIds.copyDaysTitle);
		String title = String.format(getString(StringIds.heatingCopyDaysTitle), dayName);
		description.setText(title);
		// The adapter reports check changes through onDaysSelected, which passes the raw list
		// straight to the presenter.
		adapter = new CheckableTriggerAdapter(fragmentActivity, this::onDaysSelected, utils.getHeatingUtils());
		listView.setAdapter(adapter);

		// This is requested only after the adapter is assigned, because showDayTriggers writes
		// into adapter.
		presenter.showRoomTriggers(roomId, dayIndex);
	}

	private void onDaysSelected(List selectedRooms)
	{
		presenter.setSelectedRooms(selectedRooms);
	}

	private BaseHeatingListener mListener;

	/**
	 * The keys must match those read back in onCreate.
	 */
	public static HeatingCopyDaysTabletDialog newInstance(int dayIndex, String dayName, String roomId)
	{
		HeatingCopyDaysTabletDialog fragment = new HeatingCopyDaysTabletDialog();
		Bundle args = new Bundle();
		args.putInt("day_index", dayIndex);
		args.putString("day_name", dayName);
		args.putString("room_id", roomId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void showSelectedDays(List<Integer> selectedDays)
	{
		// The listener gets a fresh ArrayList copy of the selection, and then the view unbinds
		// from the presenter.
		mListener.onDaysCopied(dayIndex, new ArrayList<>(selectedDays));
		presenter.unbindView();
	}

	public void setListener(BaseHeatingListener listener)
	{
		mListener = listener;
	}

	@Override
	public void showDayTriggers(List<String> roomNames, Map<Integer, List<CachedHeatingTrigger>> dayTriggerMap, Map<String, Integer> indices, List<CachedHeatingTrigger> selectedDays)
	{
		// The arguments are forwarded in a different order than received: indices moves ahead of
		// dayTriggerMap.
		adapter.updateData(roomNames, indices, dayTriggerMap, selectedDays);
	}
}
