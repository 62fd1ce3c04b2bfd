/*
 * Holds the last reported reading of a water detector as the raw string plus a state derived from
 * it, along with two thresholds and an array of readings that are only stored and returned.
 * setValue is where the state is derived from the string. The copy constructor and stateEquals let
 * callers snapshot a detector and compare the raw value and state of two snapshots.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaterDetector extends DeviceModel
{
	private static final Logger log = LoggerFactory.getLogger(WaterDetector.class);

	private String value;
	private WaterDetectorState state;
	private int lowThreshold;
	private int highThreshold;
	/**
	 * Starts as an empty array rather than null, so getReadings returns a usable array before
	 * setReadings is called.
	 */
	private int[] readings = new int[0];

	public WaterDetector()	{}

	public int[] getReadings()
		{
		return readings;
		}

	@Override
	public DeviceType getType()
		{
		return DeviceType.WATER_DETECTOR;
		}

	public WaterDetectorState getState()
    	{
        return state;
    	}

	public void setHighThreshold(int highThreshold)
    	{
        this.highThreshold = highThreshold;
    	}

	public void setLowThreshold(int lowThreshold)
    	{
        this.lowThreshold = lowThreshold;
    	}

	public void setReadings(int[] readings)
		{
		this.readings = readings;
		}

	public void setValue(String value)
		{
		this.value = value;
		// The raw string is kept even when parsing fails. Values are compared as numbers, so "2.0"
		// gives HUMID, while a number outside 1 to 4 leaves the previous state in place.
		try
			{
			float realValue = Float.valueOf(value);
			if (realValue == 1)
				{
				this.state = WaterDetectorState.DRY;
				}
			else if (realValue == 2)
				{
				this.state = WaterDetectorState.HUMID;
				}
			else if (realValue == 3)
				{
				this.state = WaterDetectorState.WET;
				} else if (realValue == 4)
				{
				this.state = WaterDetectorState.FROST;
				}
			} catch (NumberFormatException | NullPointerException e)
            {
            this.state = WaterDetectorState.DRY;
            log.error("cannot parse value", e);
			}
		}

    @Override
	protected boolean stateEquals(DeviceModel device)
		{
		WaterDetector that = (WaterDetector) device;

		// Only the raw value and the state are compared; thresholds and readings are ignored.
		if (!Objects.equals(value, that.value))
			{
			return false;
			}
		return state == that.state;
		}

		@Override
		public String toString()
		{
		return "WaterDetector{" +
				"value='" + value + '\'' +
				", waterDetectorState=" + state +
				'}';
	}

	public WaterDetector(WaterDetector device)
		{
		super(device);
		this.value = device.value;
		this.state = device.state;
		this.lowThreshold = device.lowThreshold;
		this.highThreshold = device.highThreshold;
		// The array reference is shared, so the copy and the original see the same readings array.
		this.readings = device.readings;
		}

	public enum WaterDetectorState
		{
		DRY("1"),
		HUMID("2"),
		WET("3"),
		FROST("4");

		private final String text;

		private WaterDetectorState(final String text)
			{
			this.text = text;
			}

		@Override
		public String toString()
			{
			return text;
			}
		}
	}
