/*
 * Drives the range selection screen for one device. initialize first looks up the device in
 * HomeStateManager's list, then resolves the range action for the device name and trigger, builds
 * one RangeState per action option and shows them as scale configs. The collected states stay in
 * rangeStates, which selectState, confirmState and updateRanges all read, and updateRanges
 * rewrites them in place. The device set during loading is passed to the mappers and its uuid to
 * the view, so it must be loaded before those methods run.
 */
package app.range;

import app.automation.items.CompositeItemResolver;
import app.chart.scale.ScaleConfig;
import app.core.ErrorConsumer;
import app.devicemodel.action.ActionOption;
import app.devicemodel.action.RangeAction;
import app.devices.values.DeviceResolver;
import app.devices.values.DeviceValueMapper;

import analytics.HomeStateManager;

import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

import trigger.mapping.RangeTriggerMapper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RangePresenterImpl extends RxPresenter<RangeView> implements RangePresenter
{
	private final HomeStateManager deviceRepository;
	private final DeviceResolver rangeStateFactory;
	private final DeviceValueMapper stateHelper;
	private final RangeTriggerMapper rangeMapper;
	/**
	 * True on tablet layouts, where confirming a state leaves the screen open.
	 */
	private final boolean keepScreenOpen;
	private String deviceName;
	private DeviceModel device;
	private final List<RangeState> rangeStates = new ArrayList<>();

	RangePresenterImpl(final HomeStateManager deviceRepository, final DeviceResolver rangeStateFactory,
			final RangeTriggerMapper rangeMapper, final DeviceValueMapper stateHelper, final RxUtils rxUtils,
			final LayoutConfiguration layoutConfiguration)
	{
		super(rxUtils);
		this.deviceRepository = deviceRepository;
		this.rangeStateFactory = rangeStateFactory;
		this.rangeMapper = rangeMapper;
		this.stateHelper = stateHelper;
		this.keepScreenOpen = layoutConfiguration.isTabletLayout();
	}

	@Override
	protected RangeView nullView()
	{
		// No-op view returned by nullView(): every method is empty, so calls that reach it have no
		// effect.
		return new RangeView()
		{
			@Override
			public void showDeviceName(final String name)
			{

			}

			@Override
			public void showRangeDetails(final String deviceId, final String deviceName, final float currentValue, final float targetValue, final String selectedState, final float deviceValue)
			{

			}

			@Override
			public void closeScreen()
			{

			}

			@Override
			public void showState(final String deviceId, final RangeState state)
			{

			}

			@Override
			public void showRanges(final List<ScaleConfig> scales, final String deviceName, final float currentValue, final String unit)
			{

			}

			@Override
			public void showUpdatedRanges(final List<ScaleConfig> scales)
			{

			}
		};
	}

	@Override
	public void selectState(final String selectedState)
	{
		// Stops at the first state whose value matches; selectedState must not be null, since
		// equals is called on it.
		for (final RangeState rangeState : rangeStates)
		{
			if (selectedState.equals(rangeState.getValue()))
			{
				view().showRangeDetails(device.getUuid(), deviceName, rangeState.getCurrentValue(), rangeState.getTargetValue(), selectedState, stateHelper.readDeviceValue(device));
				break;
			}
		}
	}

	@Override
	public void confirmState(final String selectedState)
	{
		// Unlike selectState there is no break: each matching state is shown, and closeScreen runs
		// once per match unless keepScreenOpen.
		for (final RangeState rangeState : rangeStates)
		{
			if (rangeState.getValue().equals(selectedState))
			{
				view().showState(device.getUuid(), rangeState);
				if (!keepScreenOpen)
				{
					view().closeScreen();
				}
			}
		}
	}

	@Override
	public void initialize(final String deviceId, final String deviceName, final String unit, final float currentValue, final float targetValue,
			final String trigger)
	{
		// loadDevice completes synchronously on the calling thread, so device is already set when
		// showRanges passes it to the mapper; deviceName is stored only after the ranges are
		// shown.
		loadDevice(deviceId);
		showRanges(deviceName, unit, currentValue, targetValue, trigger);
		this.deviceName = deviceName;
	}

	@Override
	public void updateRanges(final float minRangeValue, final float maxRangeValue, final String unit, final Integer divisor)
	{
		final List<ScaleConfig> scales = new ArrayList<>();
		// Overwrites every stored state with the same min, max, divisor and unit, so later
		// selectState calls read these values; the boxed divisor is passed through as given.
		for (final RangeState state : rangeStates)
		{
			state.setCurrentValue(minRangeValue);
			state.setTargetValue(maxRangeValue);
			state.setDivisor(divisor);
			state.setUnit(unit);
			final ScaleConfig scaleConfig = rangeMapper.createRangeItem(state, device);
			scales.add(scaleConfig);
		}
		view().showUpdatedRanges(scales);
	}

	private void showRanges(final String deviceName, final String unit, final float currentValue, final float targetValue, final String trigger)
	{
		final List<ScaleConfig> scales = new ArrayList<>();
		final RangeAction action = new CompositeItemResolver(deviceRepository).resolve(deviceName, trigger);
		float maxRangeValue = targetValue;

		// Raises the upper bound to the action's minimum range length: targetValue 5 with minimum
		// 10 gives 10, while 12 stays 12.
		if (maxRangeValue < action.getMinRangeLength())
		{
			maxRangeValue = action.getMinRangeLength();
		}

		for (final ActionOption option : action.getOptions())
		{
			final RangeState rangeState = rangeStateFactory.createRangeState(option, currentValue, maxRangeValue, action);
			rangeState.setIcon(action.getIcon());
			// Each call appends to rangeStates, so states from every initialize call are kept
			// together in the list.
			rangeStates.add(rangeState);
			final ScaleConfig scaleConfig = rangeMapper.buildSelectedItem(rangeState, device, unit);
			scales.add(scaleConfig);
		}
		view().showRanges(scales, deviceName, currentValue, unit);
	}

	private void loadDevice(final String deviceId)
	{
		// Emits every device whose uuid equals deviceId; with several matches the last one stays
		// in device, with none device keeps its previous value, and errors go to ErrorConsumer.
		final Disposable disposable = Observable.just(deviceRepository.getDevices()).flatMapIterable(list -> list)
				.filter(device -> device.getUuid().equals(deviceId)).subscribe(this::onDeviceLoaded,
				new ErrorConsumer());
		compositeDisposable.add(disposable);
	}

	private void onDeviceLoaded(final DeviceModel device)
	{
		this.device = device;
		view().showDeviceName(device.getName());
	}
}
