package com.mirevik.ultimatepower.viewpagerdemo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirevik.ultimatepower.UltimateMain_BatterySaver_Activity;

/**
 * Two pages: the battery's state and this phone's entry of the device table.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter
{
	private UltimateMain_BatterySaver_Activity activity;

	/**
	 * The activity is kept only so getItem can call modeltesting.
	 */
	public MyFragmentPagerAdapter(FragmentManager fm, UltimateMain_BatterySaver_Activity activity)
	{
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position)
	{
		// Position 0 is the battery page; any other position is the device page.
		if (position == 0)
		{
			return new Battery_Info_Fragment();
		}
		// The device page shows the record that modeltesting copies into ConstantData.
		activity.modeltesting();
		return new Device_Info_Fragment();
	}

	@Override
	public int getCount()
	{
		// This must match the pages getItem builds; the indicator draws one circle per page.
		return 2;
	}
}
