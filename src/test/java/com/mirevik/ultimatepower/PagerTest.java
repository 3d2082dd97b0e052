/*
 * Tests the pager's two pages and its circle indicator. Page text is read from the fragment that
 * FragmentPagerAdapter attached, and the indicator is checked by drawing it into a bitmap and
 * counting fill-colour pixels in each half.
 */
package com.mirevik.ultimatepower;

import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

/**
 * The pager's two pages and its circle indicator.
 */
public class PagerTest extends ActivityTestBase
{
	private String page(int position)
	{
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", which
		// lets the test find a page without the adapter.
		View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
		return ((TextView) page.findViewById(R.id.txtpageinfo)).getText().toString();
	}

	/**
	 * Pixels of the indicator's fill colour in its left and right halves.
	 */
	private int[] filledPixels()
	{
		View indicator = activity.findViewById(R.id.indicator);
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		int[] halves = new int[2];
		for (int x = 0; x < bitmap.getWidth(); x++)
		{
			for (int y = 0; y < bitmap.getHeight(); y++)
			{
				if (bitmap.getPixel(x, y) == 0xFF888888)
				{
					// With two centred circles, the left one lies in the left half and the right
					// one in the right half, so the counts show which page is filled.
					halves[x < bitmap.getWidth() / 2 ? 0 : 1]++;
				}
			}
		}
		return halves;
	}

	/**
	 * NATIVE graphics mode makes draw produce real pixels for the count.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void indicator_fillsTheCurrentPagesCircle()
	{
		launch();
		int[] first = filledPixels();
		assertTrue(first[0] > 0);
		assertEquals(0, first[1]);

		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		idle();
		int[] second = filledPixels();
		assertEquals(0, second[0]);
		assertTrue(second[1] > 0);
	}

	@Test
	public void batteryPage_showsTheLastBroadcast()
	{
		launch();
		battery(57, BATTERY_STATUS_DISCHARGING);
		// This is the test base's broadcast turned into words: 57 of 100 gives 57 %, and 315 gives
		// 31.5 °C.
		assertEquals("Battery level: 57 %\nStatus: Discharging\nHealth: Good\nPower source: USB"
				+ "\nTemperature: 31.5 \u00B0C\nVoltage: 4012 mV\nTechnology: Li-ion", page(0));
	}

	@Test
	public void devicePage_showsAListedPhonesCapacityAndTimes()
	{
		// This manufacturer and model are expected to match a record of the device table, giving
		// the values below.
		ShadowBuild.setManufacturer("Google");
		ShadowBuild.setModel("pixel");
		launch();
		assertEquals("Battery capacity: 2770 mAh\nStandby: 456 h\nTalk time: 26 h\nInternet: 13 h\nMusic: 110 h\nVideo: 13 h", page(1));
	}

	@Test
	public void devicePage_saysWhenThePhoneIsNotListed()
	{
		ShadowBuild.setManufacturer("Google");
		// A model the device table does not list, so the page names the phone instead.
		ShadowBuild.setModel("Pixel 9");
		launch();
		assertEquals("This phone (Google Pixel 9) is not listed in the device table.", page(1));
	}
}
