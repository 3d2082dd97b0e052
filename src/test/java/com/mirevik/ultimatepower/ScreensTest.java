/*
 * Tests the mode settings screen and the about screen, each opened through a main-screen button.
 * The mode tests check the list's marked row, the stored prefs and whether the screen finishes.
 * The main screen's label is checked after it pauses and resumes. The customized-mode test then
 * taps the on/off button to see the saved profile applied.
 */
package com.mirevik.ultimatepower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The mode settings and about screens, opened from the main screen's buttons.
 */
public class ScreensTest extends ActivityTestBase
{
	/**
	 * Robolectric records the started intent instead of opening the screen, so the test checks its
	 * target class and then builds the screen from that intent.
	 */
	private <T extends Activity> T open(int button, Class<T> screen)
	{
		click(button);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void modeSettings_choosingSleepReturnsAndRelabels()
	{
		launch();
		UltimateBattery_Mode_Setting_List list = open(R.id.imgbtnmodesetting, UltimateBattery_Mode_Setting_List.class);
		ListView listmode = (ListView) list.findViewById(R.id.listmode);
		// No stored mode means mode 1, which is row 0.
		assertEquals(0, listmode.getCheckedItemPosition());

		shadowOf(listmode).performItemClick(1);
		assertTrue(list.isFinishing());
		// Pausing and resuming the main screen makes it show the newly stored mode.
		controller.pause().resume();
		assertEquals("Sleep Mode", text(R.id.txtmode));
	}

	@Test
	public void modeSettings_customizedProfileIsSavedAndApplied() throws Exception
	{
		launch();
		UltimateBattery_Mode_Setting_List list = open(R.id.imgbtnmodesetting, UltimateBattery_Mode_Setting_List.class);
		shadowOf((ListView) list.findViewById(R.id.listmode)).performItemClick(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.seekbrightness)).setProgress(127);
		((Spinner) dialog.findViewById(R.id.spinstandby)).setSelection(3);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The JSON is the exact string that Gson produced from the dialog's values.
		assertEquals("{\"brightness\":127,\"standbytime\":3}", prefs().getString("adMode_data", ""));
		assertTrue(list.isFinishing());

		controller.pause().resume();
		assertEquals("Advanced Customized Mode", text(R.id.txtmode));
		click(R.id.imgbtnmodeon);
		assertEquals(127, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		// The profile's standby index 3 becomes a 120000 ms screen timeout.
		assertEquals(120000, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void modeSettings_cancellingTheProfileKeepsTheMode()
	{
		prefs().edit().putInt("mode", 2).commit();
		launch();
		UltimateBattery_Mode_Setting_List list = open(R.id.imgbtnmodesetting, UltimateBattery_Mode_Setting_List.class);
		ListView listmode = (ListView) list.findViewById(R.id.listmode);
		shadowOf(listmode).performItemClick(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();

		// Cancel leaves the mode at 2, stores no profile, marks row 1 again and keeps the screen
		// open.
		assertEquals(2, prefs().getInt("mode", 1));
		assertFalse(prefs().contains("adMode_data"));
		assertEquals(1, listmode.getCheckedItemPosition());
		assertFalse(list.isFinishing());
	}

	@Test
	public void aboutButton_opensAboutWithVersion()
	{
		launch();
		UltimateBattery_AboutUS about = open(R.id.imgbtnaboutus, UltimateBattery_AboutUS.class);
		// "Version 1.0" is the versionName of the test build.
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtversion)).getText().toString());
	}
}
