/*
 * Holds static state shared by the screens: the device-table record, the last battery values and
 * the words for battery codes. It also holds static operations that change Wi-Fi, Bluetooth,
 * screen brightness and the screen timeout. Each mode first calls keep_state, which snapshots the
 * device state into default prefs once; off restores that snapshot and clears its flag. As a
 * result, modes can be applied one after another and off still returns to the state from before
 * the first mode. connectToBatteryService builds the ongoing notification from the prefs
 * "modeflag" and "mode" and the sticky battery intent.
 */
package com.mirevik.ultimatepower.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.mirevik.ultimatepower.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Values shared by the screens, and the power-saving modes applied to the device.
 */
public class ConstantData
{
	public static int screenwidth;
	public static int screenheight;
	public static int devicesize_flag;

	/**
	 * The device table parsed by modeltesting, and the record of this phone.
	 */
	public static ArrayList<Manufacture> manufacturelist = new ArrayList<Manufacture>();
	public static String[] display_data;
	/**
	 * Stays null until a matching record is copied in; Device_Info_Fragment and the test base both
	 * treat null as "this phone is not listed".
	 */
	public static String batterymAH;
	public static String standbytime;
	public static String talktime;
	public static String internet;
	public static String music;
	public static String video;

	/**
	 * A single shared instance; the test base replaces it before each test so that the scale is 0
	 * again.
	 */
	public static BatteryInfo_Data btInfo_Data = new BatteryInfo_Data();

	/**
	 * Words for the BatteryManager codes, keyed by the code as a string.
	 */
	public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();
	public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();

	/**
	 * The status notification's id, the activity's APP_ID.
	 */
	public static final int NOTIFICATION_ID = 143;

	/**
	 * Screen timeouts in milliseconds, by standby index: 15 s, 30 s, 1 min, 2 min, 5 min, 10 min.
	 */
	private static final int[] standby_timeouts = { 15000, 30000, 60000, 120000, 300000, 600000 };

	/**
	 * Indexed by mode - 1 for the notification text, in the same order as the mode settings list.
	 */
	private static final int[] mode_names = { R.string.Super_Power_Saving_Mode, R.string.Sleep_Mode, R.string.Advanced_Customized_Mode };

	/**
	 * standbyindex must be within 0..5, otherwise the array access throws; for example, index 3
	 * gives 120000 ms. Wi-Fi and Bluetooth are not touched here.
	 */
	public static void customize_mode(Context context, int brightness, int standbyindex)
	{
		keep_state(context);
		ContentResolver resolver = context.getContentResolver();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, standby_timeouts[standbyindex]);
	}

	/**
	 * The order matters: sleep_mode snapshots the untouched state and turns the radios off, after
	 * which customize_mode's keep_state returns early. The result is brightness 25 and a 15000 ms
	 * timeout.
	 */
	public static void super_Powersaving(Context context)
	{
		sleep_mode(context);
		customize_mode(context, 25, 0);
	}

	/**
	 * Leaves the screen settings alone; on a device with no Bluetooth adapter only Wi-Fi is
	 * switched off.
	 */
	public static void sleep_mode(Context context)
	{
		keep_state(context);
		((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null)
		{
			adapter.disable();
		}
	}

	/**
	 * Puts back the state kept before the first mode was applied, then forgets it.
	 */
	public static void off(Context context)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Nothing kept means no mode changed anything (e.g. the customized mode with no saved
		// profile), so there is nothing to restore.
		if (preferences.getBoolean("kept_state", false) == false)
		{
			return;
		}
		((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(preferences.getBoolean("kept_wifi", false));
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null)
		{
			if (preferences.getBoolean("kept_bluetooth", false))
			{
				adapter.enable();
			} else
			{
				adapter.disable();
			}
		}
		ContentResolver resolver = context.getContentResolver();
		// The defaults 127 and 60000 apply only if a kept key is missing.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, preferences.getInt("kept_brightness", 127));
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, preferences.getInt("kept_timeout", 60000));
		// Clearing the flag lets the next mode take a fresh snapshot.
		preferences.edit().putBoolean("kept_state", false).commit();
	}

	/**
	 * Keeps Wi-Fi, Bluetooth, brightness and timeout, unless a kept state is already there.
	 */
	private static void keep_state(Context context)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The early return keeps the state from before the first mode; without it, a second mode
		// would record the radios that the first mode already switched off.
		if (preferences.getBoolean("kept_state", false))
		{
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The flag and the values are committed in one write, so the flag is never stored without
		// them.
		preferences.edit().putBoolean("kept_state", true)
				.putBoolean("kept_wifi", ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled())
				.putBoolean("kept_bluetooth", adapter != null && adapter.isEnabled())
				.putInt("kept_brightness", Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 127))
				.putInt("kept_timeout", Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000))
				.commit();
	}

	/**
	 * Posts or updates the status notification: the battery percent and the mode, on or off.
	 */
	public static void connectToBatteryService(Context context)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean modeflag = preferences.getBoolean("modeflag", false);
		// A null receiver registers nothing; the call only returns the last sticky battery intent,
		// or null.
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int percent = 0;
		if (battery != null)
		{
			// Integer percent: level 57 of scale 100 gives 57, and 3 of 7 gives 300 / 7 = 42.
			percent = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		}

		NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			notificationMgr.createNotificationChannel(new NotificationChannel("battery", "Battery", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, "battery");
		} else
		{
			builder = new Notification.Builder(context);
		}
		// A mode outside 1..3 names no mode, as the main screen's label shows none.
		int mode = preferences.getInt("mode", 1);
		// Mode 2 gives "Sleep Mode: ", while mode 7 gives "", so the text is just "On" or "Off".
		String mode_name = mode >= 1 && mode <= mode_names.length ? context.getString(mode_names[mode - 1]) + ": " : "";
		builder.setSmallIcon(modeflag ? R.drawable.on_btn : R.drawable.off_btn)
				.setContentTitle("Battery " + percent + "%")
				.setContentText(mode_name + (modeflag ? "On" : "Off"))
				.setOngoing(true);
		// Reusing the same id replaces the earlier notification instead of adding another;
		// setOngoing keeps the user from swiping it away.
		notificationMgr.notify(NOTIFICATION_ID, builder.build());
	}
}
