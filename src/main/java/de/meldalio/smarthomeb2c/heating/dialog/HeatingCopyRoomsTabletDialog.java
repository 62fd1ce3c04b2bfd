/*
 * A tablet dialog fragment for choosing the target rooms that a source room's heating triggers are
 * copied to. The source room id, its name and a serialized list of LorneVia entries come in as
 * arguments. onCreate binds a RoomSelectionView presenter and gives it the id and the list. The
 * showRooms callback loads names and trigger maps into a MultiSelectAdapter, whose selection is
 * stored locally and sent to the BaseHeatingListener on confirm. The presenter is unbound in
 * onDestroy.
 */
package de.meldalio.smarthomeb2c.heating.dialog;

import app.heating.adapters.MultiSelectAdapter;
import app.heating.data.LorneVia;
import app.heating.picker.RoomSelectionScreen;
import app.heating2.RoomSelectionView;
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

public class HeatingCopyRoomsTabletDialog extends BaseFragment implements RoomSelectionScreen
{

	/**
	 * These are filled from the arguments in onCreate. roomName also goes into the title in
	 * initViews, which runs later in the lifecycle.
	 */
	private String roomId;
	private String roomName;
	private ArrayList<LorneVia> roomList;

	private View confirmButton;
	private View cancelButton;

	/**
	 * This holds the last selection reported by the adapter, kept by reference. It is null until
	 * the first report.
	 */
	private ArrayList<String> selectedRooms;
	private MultiSelectAdapter adapter;

	RoomSelectionView presenter;
	Utils utils;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(LayoutIds.dialog_heating_copy_rooms, container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection runs before any use of the presenter, since presenter stays null until then.
		AndroidSupportInjection.inject(this);
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			roomId = arguments.getString("room_id");
			roomName = arguments.getString("room_name");
			// This is an unchecked cast of the Serializable stored by newInstance. Without
			// arguments, roomId, roomName and roomList stay null and are still passed to
			// setRoomOptions.
			roomList = (ArrayList<LorneVia>) arguments.getSerializable("room_list");
		}
		presenter.bindView(this);
		presenter.setRoomOptions(roomId, roomList);
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState)
	{
		initListeners();
		super.onViewCreated(rootView, savedInstanceState);
	}

	@Override
	public void onDestroy()
	{
		// This unbinds before super.onDestroy, pairing with the bindView call in onCreate.
		presenter.unbindView();
		super.onDestroy();
	}

	private void initListeners()
	{
		confirmButton.setOnClickListener((view) ->
		{
			// Confirm is ignored while nothing is selected, so the dialog stays open. Only a
			// non-empty selection dismisses it and reaches onRoomsCopied.
			if (selectedRooms != null && !selectedRooms.isEmpty())
			{
				utils.getDialogHelper().dismiss();
				mListener.onRoomsCopied(roomId, selectedRooms);
			}
		});

		cancelButton.setOnClickListener((view) -> utils.getDialogHelper().dismiss());
	}

	private void initViews(View rootView)
	{
		confirmButton = rootView.findViewById(ResourceIds.copyRoomsConfirmButton);
		cancelButton = rootView.findViewById(ResourceIds.copyRoomsCancelButton);
		TextView description = rootView.findViewById(ResourceIds.copyRoomsTitle);
		String title = String.format(getString(StringIds.heatingCopyRoomsTitle), roomName);
		description.setText(title);
		ListView listView = (ListView) rootView.findViewById(ResourceIds.copyRoomsList);
		View emptyView = rootView.findViewById(ResourceIds.copyRoomsEmptyView);
		// The ListView shows emptyView instead of rows whenever the adapter has no items.
		listView.setEmptyView(emptyView);
		adapter = new MultiSelectAdapter(fragmentActivity, this::onRoomsSelected, utils.getHeatingUtils());
		listView.setAdapter(adapter);

		// This is called after the adapter exists, because showRooms writes into it.
		presenter.showRoomTriggers(roomId);
	}

	private void onRoomsSelected(ArrayList selectedRooms)
	{
		this.selectedRooms = selectedRooms;
	}

	private BaseHeatingListener mListener;

	/**
	 * The keys match those read back in onCreate, and roomList is stored as a Serializable.
	 */
	public static HeatingCopyRoomsTabletDialog newInstance(String roomId, String roomName, ArrayList<LorneVia> roomList)
	{
		HeatingCopyRoomsTabletDialog fragment = new HeatingCopyRoomsTabletDialog();
		Bundle args = new Bundle();
		args.putString("room_id", roomId);
		args.putString("room_name", roomName);
		args.putSerializable("room_list", roomList);
		fragment.setArguments(args);
		return fragment;
	}

	public void setListener(BaseHeatingListener listener)
	{
		mListener = listener;
	}

	@Override
	public void showRooms(List<String> roomNames, List<CachedHeatingTrigger> selectedRooms, Map<String, String> defaultRoomTriggerMap, Map<String, List<CachedHeatingTrigger>> roomTriggerMap)
	{
		// This forwards the four collections to the adapter in the order received.
		adapter.updateData(roomNames, selectedRooms, defaultRoomTriggerMap, roomTriggerMap);
	}
}
