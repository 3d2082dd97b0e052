/*
 * Tests of the power-saving modes. Each test starts from a known device state, picks a mode
 * through the "mode" pref before launch, then taps the on/off button. It checks Wi-Fi, Bluetooth,
 * brightness, timeout, the button image and the notification. A second tap checks that the kept
 * state is restored.
 */
package com.mirevik.ultimatepower;

import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The power-saving modes, applied and undone through the on/off button.
 */
public class ModesTest extends ActivityTestBase
{
	private ContentResolver resolver;
	private BluetoothAdapter adapter;

	@Before
	public void deviceState()
	{
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		// Both shadow fields are set so that isEnabled reports on and the kept Bluetooth value is
		// true.
		shadowOf(adapter).setEnabled(true);
		// Being sticky, this intent is what connectToBatteryService reads, so notifications show
		// 57%.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(batteryIntent(57, BATTERY_STATUS_DISCHARGING));
	}

	private boolean wifi()
	{
		return ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	private int setting(String name) throws Exception
	{
		return Settings.System.getInt(resolver, name);
	}

	@Test
	public void superPowerSaving_turnsRadiosOffDimsAndShortens_thenOffRestores() throws Exception
	{
		// No "mode" pref means mode 1, super power saving: radios off, brightness 25, timeout
		// 15000.
		launch();
		click(R.id.imgbtnmodeon);
		assertFalse(wifi());
		assertFalse(adapter.isEnabled());
		assertEquals(25, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(R.drawable.on_btn, background(R.id.imgbtnmodeon));
		assertTrue(prefs().getBoolean("modeflag", false));

		// The second tap takes the off path, putting back 200, 60000, Wi-Fi and Bluetooth.
		click(R.id.imgbtnmodeon);
		assertTrue(wifi());
		assertTrue(adapter.isEnabled());
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(R.drawable.off_btn, background(R.id.imgbtnmodeon));
	}

	@Test
	public void sleepMode_turnsRadiosOffAndLeavesTheScreenAlone() throws Exception
	{
		prefs().edit().putInt("mode", 2).commit();
		launch();
		click(R.id.imgbtnmodeon);
		assertFalse(wifi());
		assertFalse(adapter.isEnabled());
		// Sleep mode changes only the radios, so the screen values stay 200 and 60000.
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void modeOnAfterRelaunch_firstTapTurnsItOffAndRestores() throws Exception
	{
		launch();
		click(R.id.imgbtnmodeon);
		// Destroying the activity keeps the prefs, so the relaunched screen sees modeflag true and
		// its first tap turns the mode off.
		controller.pause().stop().destroy();

		launch();
		click(R.id.imgbtnmodeon);
		assertFalse(prefs().getBoolean("modeflag", true));
		assertEquals(R.drawable.off_btn, background(R.id.imgbtnmodeon));
		assertTrue(wifi());
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void customizedMode_appliesTheSavedProfile() throws Exception
	{
		// Standby index 3 maps to 120000 ms; Wi-Fi stays on because the customized mode only sets
		// the screen values.
		prefs().edit().putInt("mode", 3).putString("adMode_data", "{\"brightness\":127,\"standbytime\":3}").commit();
		launch();
		click(R.id.imgbtnmodeon);
		assertEquals(127, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertTrue(wifi());
	}

	@Test
	public void customizedModeWithoutProfile_onlyFlipsFlagAndImage() throws Exception
	{
		// With mode 3 and no saved profile, only the flag and the image change and no state is
		// kept.
		prefs().edit().putInt("mode", 3).commit();
		launch();
		click(R.id.imgbtnmodeon);
		assertTrue(prefs().getBoolean("modeflag", false));
		assertEquals(R.drawable.on_btn, background(R.id.imgbtnmodeon));
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));

		// Nothing was kept, so "off" has nothing to put back.
		((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		click(R.id.imgbtnmodeon);
		assertFalse(wifi());
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void unknownMode_opensWithEmptyLabel_onlyFlipsFlagAndNotifiesWithoutModeName() throws Exception
	{
		prefs().edit().putInt("mode", 7).commit();
		launch();
		// Mode 7 has no name, so the main screen's label is empty.
		assertEquals("", text(R.id.txtmode));

		click(R.id.imgbtnmodeon);
		assertEquals(R.drawable.on_btn, background(R.id.imgbtnmodeon));
		assertTrue(prefs().getBoolean("modeflag", false));
		assertTrue(wifi());
		assertTrue(adapter.isEnabled());
		assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(143);
		assertEquals("Battery 57%", shadowOf(notification).getContentTitle().toString());
		// The notification text has no mode name, only "On".
		assertEquals("On", shadowOf(notification).getContentText().toString());
	}

	@Test
	public void notification_showsPercentAndMode_untilRemoved()
	{
		prefs().edit().putInt("mode", 2).commit();
		launch();
		click(R.id.imgbtnmodeon);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(143);
		assertEquals("Battery 57%", shadowOf(notification).getContentTitle().toString());
		assertEquals("Sleep Mode: On", shadowOf(notification).getContentText().toString());

		// After removal the notification manager no longer holds id 143.
		activity.removeServiceNotification();
		assertNull(shadowOf(manager).getNotification(143));
	}
}
