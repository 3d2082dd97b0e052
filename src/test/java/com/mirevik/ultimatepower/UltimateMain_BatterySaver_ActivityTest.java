/*
 * Drives the battery-saver main screen under Robolectric and checks how it reacts to stored
 * preferences, battery broadcasts, taps and outside changes to the shadowed Wi-Fi, Bluetooth,
 * brightness, airplane and location state. Each test launches first. Tests that touch the toggle
 * row send a discharging battery state before tapping, because a charging state takes imgbtnwifi
 * out of the view tree. Results are read back from the views, from the shadow services, from the
 * static fields in ConstantData and from the shadow toast, dialog and started-activity records.
 */
package com.mirevik.ultimatepower;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mirevik.ultimatepower.data.ConstantData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class UltimateMain_BatterySaver_ActivityTest extends ActivityTestBase
{
	@Test
	public void start_showsSavedModeOnImageAndPager()
	{
		// Mode 2 with modeflag true must come out as "Sleep Mode", a lit on_btn image and a
		// two-page pager, and startflag must read false once launch has run.
		prefs().edit().putInt("mode", 2).putBoolean("modeflag", true).commit();
		launch();

		assertEquals("Sleep Mode", text(R.id.txtmode));
		assertEquals(R.drawable.on_btn, background(R.id.imgbtnmodeon));
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertFalse(prefs().getBoolean("startflag", true));
	}

	@Test
	public void batteryBroadcast_scalesBarAndShowsTogglesWhenDischarging()
	{
		launch();
		View llfillrect = activity.findViewById(R.id.llfillrect);
		// The width at launch stands for 100%. The broadcast scales it by level/scale with integer
		// division, so a full width of 300 becomes 300*57/100 = 171.
		int full = llfillrect.getLayoutParams().width;

		// Discharging keeps the toggle row, so imgbtnwifi shows the wifi_36 image and the
		// charge-stage view imgfast is absent.
		battery(57, BATTERY_STATUS_DISCHARGING);

		assertEquals(57, ConstantData.btInfo_Data.getLevel());
		assertEquals(full * 57 / 100, llfillrect.getLayoutParams().width);
		assertEquals(R.drawable.wifi_36, background(R.id.imgbtnwifi));
		assertNull(activity.findViewById(R.id.imgfast));
	}

	@Test
	public void batteryBroadcast_lightsChargeStagesWhenChargingOrFull()
	{
		launch();
		// At level 50 while charging, the first stage is red with a yellow arrow, the second is
		// yellow with its arrow off, and the third is off. The toggle row is gone.
		battery(50, BATTERY_STATUS_CHARGING);

		assertNull(activity.findViewById(R.id.imgbtnwifi));
		assertEquals(R.drawable.bulb_red36, image(R.id.imgfast));
		assertEquals(R.drawable.arrow_yellow, image(R.id.imgfast_arrow));
		assertEquals(R.drawable.bulb_yellow36, image(R.id.imgcontinue));
		assertEquals(R.drawable.arrow_off, image(R.id.imgcontinue_arrow));
		assertEquals(R.drawable.bulb_off, image(R.id.imgtrickle));

		// A full status lights the third stage green.
		battery(100, BATTERY_STATUS_FULL);
		assertEquals(R.drawable.bulb_green36, image(R.id.imgtrickle));
	}

	@Test
	public void wifiButton_togglesWifiWithoutInterstitialOnSmallScreen()
	{
		launch();
		battery(57, BATTERY_STATUS_DISCHARGING);
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);

		// Wi-Fi starts on, so the first tap turns it off and shows wifi36, and the second tap
		// turns it back on with wifi_36. On this default screen count stands at 2 after the two
		// taps; the wide-screen test reaches 3 after one tap.
		click(R.id.imgbtnwifi);
		assertFalse(wifi.isWifiEnabled());
		assertEquals(R.drawable.wifi36, background(R.id.imgbtnwifi));

		click(R.id.imgbtnwifi);
		assertTrue(wifi.isWifiEnabled());
		assertEquals(R.drawable.wifi_36, background(R.id.imgbtnwifi));
		assertEquals(2, activity.count);
	}

	@Test
	public void bluetoothButton_togglesAdapterAndToastsWithoutOne()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter starts off, so the first tap must enable it and the second disable it.
		shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
		launch();
		battery(57, BATTERY_STATUS_DISCHARGING);

		click(R.id.imgbtnbluetooth);
		assertTrue(adapter.isEnabled());
		assertEquals(R.drawable.bluetooh_36, background(R.id.imgbtnbluetooth));

		click(R.id.imgbtnbluetooth);
		assertFalse(adapter.isEnabled());
		assertEquals(R.drawable.bluetooh36, background(R.id.imgbtnbluetooth));

		// Once Bluetooth is reported unsupported, a tap only shows the toast.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		click(R.id.imgbtnbluetooth);
		assertEquals("Device does not support Bluetooth", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void brightnessButton_stepsThroughFiveLevelsAndBackToTheFirst() throws Exception
	{
		launch();
		battery(57, BATTERY_STATUS_DISCHARGING);
		// Index i is the expected state after i+1 taps: the system setting on its 0..255 scale,
		// the window brightness on 0..1, and the icon. For example, the third tap gives 127 and
		// 0.5, and the sixth tap wraps back to 25, 0.1 and the first icon.
		int[] system = { 25, 63, 127, 191, 255, 25 };
		float[] window = { 0.1F, 0.25F, 0.5F, 0.75F, 1.0F, 0.1F };
		int[] icons = { R.drawable.brightness_1_36, R.drawable.brightness_2_36, R.drawable.brightness_3_36,
				R.drawable.brightness_4_36, R.drawable.brightness_5_36, R.drawable.brightness_1_36 };

		for (int i = 0; i < system.length; i++)
		{
			click(R.id.imgbtnbrightness);
			assertEquals(system[i], Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
			assertEquals(window[i], activity.getWindow().getAttributes().screenBrightness, 0.001);
			assertEquals(icons[i], background(R.id.imgbtnbrightness));
		}
	}

	@Test
	public void airplaneButton_opensAirplaneSettingsAndIconFollowsOnReturn()
	{
		// The broadcast is sticky and sent before launch, so the activity can read the battery
		// state as soon as it registers for it.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(batteryIntent(57, BATTERY_STATUS_DISCHARGING));
		launch();

		// The tap only opens the settings screen: airplane mode stays 0 and no
		// ACTION_AIRPLANE_MODE_CHANGED is broadcast.
		click(R.id.imgbtnFlightmode);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(0, Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0));
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
		{
			assertNotEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.getAction());
		}

		// Turned on in the settings screen; the platform reads the System name through to Global.
		Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		// Pause followed by resume stands in for the return from settings. The icon must then
		// reflect the value written there.
		controller.pause().resume();
		idle();
		assertEquals(R.drawable.flight_36, background(R.id.imgbtnFlightmode));
	}

	@Test
	public void gpsButton_opensLocationSettingsAndRereadsIconOnReturn()
	{
		launch();
		battery(57, BATTERY_STATUS_DISCHARGING);
		click(R.id.imgbtngps);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

		// The provider changes while the settings screen is open; the return alone updates the icon.
		LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// Delivering the settings result, with code 0 and no data, must be enough on its own to
		// switch the icon to gps36.
		shadowOf(activity).receiveResult(settings, 0, null);
		assertEquals(R.drawable.gps36, background(R.id.imgbtngps));
	}

	@Test
	public void buyPro_opensLinkWithNetworkAndToastsWithout()
	{
		launch();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the tap shows a toast and starts no activity.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(R.id.txtbuypro);
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With a connected Wi-Fi network, the same tap starts a view intent for the Buy_Pro_link
		// string.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		click(R.id.txtbuypro);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(activity.getString(R.string.Buy_Pro_link), store.getDataString());
	}

	@Test
	public void batteryImage_opensUsageSummaryAndToastsWhenUnsupported()
	{
		launch();
		// This toast already appears during launch, before any tap.
		assertEquals("Not Support!", ShadowToast.getTextOfLatestToast());

		click(R.id.llbetteryimage);
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(activity).getNextStartedActivity().getAction());

		// As on a device: an intent that nothing handles is refused.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Clearing the toast record removes the launch toast, so the assertion below can only see
		// the toast from this tap.
		ShadowToast.reset();
		click(R.id.llbetteryimage);
		assertEquals("Not Support!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void back_showsThanksDialogWhoseQuitFinishes()
	{
		launch();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thanks :-)", shadowOf(dialog).getTitle());
		// Pressing back sets startflag to true before any dialog button is pressed.
		assertTrue(prefs().getBoolean("startflag", false));

		// The positive button finishes the activity once the looper has run.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void back_storeButtonsWithoutAStoreApp_openNothing()
	{
		launch();
		// With activity checking on and no app to handle the store intent, the negative button
		// starts nothing and leaves the activity running. The neutral button still finishes it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void outsideChanges_redrawOptionRow()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
		launch();
		battery(57, BATTERY_STATUS_DISCHARGING);

		((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		// Each outside change is written to the shadow service first and then announced by a
		// broadcast with no extras. The icon therefore has to be redrawn from the service's state,
		// not from the intent.
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		idle();
		assertEquals(R.drawable.wifi36, background(R.id.imgbtnwifi));

		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
		idle();
		assertEquals(R.drawable.bluetooh_36, background(R.id.imgbtnbluetooth));

		Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		activity.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
		idle();
		assertEquals(R.drawable.flight_36, background(R.id.imgbtnFlightmode));

		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		activity.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
		idle();
		assertEquals(R.drawable.gps36, background(R.id.imgbtngps));
	}

	@Test
	public void pauseAndResume_keepOneSetOfReceivers()
	{
		launch();
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// The receiver count at launch is the baseline. Pause must unregister every receiver, and
		// resume must bring back exactly that count rather than add a second set.
		int registered = application.getRegisteredReceivers().size();

		controller.pause();
		assertTrue(application.getRegisteredReceivers().isEmpty());
		controller.resume();
		assertEquals(registered, application.getRegisteredReceivers().size());
	}

	@Test
	@Config(qualifiers = "w600dp-h800dp")
	public void wideScreen_usesPlainIconsLabelsAndInterstitialAlternation()
	{
		launch();
		battery(57, BATTERY_STATUS_DISCHARGING);
		// At w600dp the plain drawables are used and the option label is visible. A single tap
		// already takes count to 3.
		assertEquals(R.drawable.wifi_, background(R.id.imgbtnwifi));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtwifioption).getVisibility());

		click(R.id.imgbtnwifi);
		assertEquals(R.drawable.wifi, background(R.id.imgbtnwifi));
		assertEquals(3, activity.count);
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void xlargeScreen_getsLargerText()
	{
		launch();
		// The xlarge qualifier sets devicesize_flag to 4. The expected text size is the
		// textextralargesize dimension multiplied by scaledDensity, as it would be if that value
		// were applied in sp units.
		assertEquals(4, ConstantData.devicesize_flag);
		float scaled = activity.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(activity.getResources().getDimension(R.dimen.textextralargesize) * scaled,
				((android.widget.TextView) activity.findViewById(R.id.txtmode)).getTextSize(), 0.01);
	}

	@Test
	public void destroy_setsStartflagAndUnbindsViews()
	{
		launch();
		// The root is held before destroy because afterwards it is checked for having no children.
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.llBatterymain);
		controller.pause().stop().destroy();

		assertTrue(prefs().getBoolean("startflag", false));
		assertEquals(0, root.getChildCount());
	}
}
