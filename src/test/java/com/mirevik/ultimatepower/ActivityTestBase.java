/*
 * Base class for Robolectric tests of the main screen. Before each test it resets ConstantData's
 * static state. launch then runs the main activity through create, start and resume, after which
 * the helpers drive it with clicks and battery broadcasts and read back its views and prefs. Every
 * action helper idles the main looper, so queued work and broadcasts are done before a test
 * asserts.
 */
package com.mirevik.ultimatepower;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirevik.ultimatepower.data.BatteryInfo_Data;
import com.mirevik.ultimatepower.data.ConstantData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the main screen as the app does and reads what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase
{
	protected ActivityController<UltimateMain_BatterySaver_Activity> controller;
	protected UltimateMain_BatterySaver_Activity activity;

	/**
	 * ConstantData's static fields outlive one test in Robolectric's class loader.
	 */
	@Before
	public void resetSharedData()
	{
		// A fresh object has scale 0, so the battery page starts in its waiting state.
		ConstantData.btInfo_Data = new BatteryInfo_Data();
		ConstantData.manufacturelist.clear();
		// Null means "phone not listed" until modeltesting finds a record.
		ConstantData.batterymAH = null;
	}

	protected void launch()
	{
		// setup moves the activity through create, start and resume, so its views exist and its
		// first draw can happen.
		controller = Robolectric.buildActivity(UltimateMain_BatterySaver_Activity.class).setup();
		activity = controller.get();
	}

	protected static Intent batteryIntent(int level, int status)
	{
		// Scale 100 makes level equal the percent. Temperature 315 is shown as 31.5 °C and voltage
		// 4012 as 4012 mV.
		return new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
				.putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4012);
	}

	/**
	 * Sends a battery broadcast to the running screen.
	 */
	protected void battery(int level, int status)
	{
		activity.sendBroadcast(batteryIntent(level, status));
		// Broadcast delivery is queued on the main looper, so it has to be run before the views
		// change.
		idle();
	}

	protected void click(int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	protected String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The drawable resource a view's background was made from.
	 */
	protected int background(int id)
	{
		// Gives the resource id the drawable was loaded from, so tests can compare it with
		// R.drawable.on_btn or off_btn.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * The drawable resource an image view shows.
	 */
	protected int image(int id)
	{
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
