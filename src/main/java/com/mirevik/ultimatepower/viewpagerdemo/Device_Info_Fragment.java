/*
 * Inflates page_info as a TextView and prints the capacity and usage times that ConstantData holds
 * as strings. If no record was found, it names the phone from Build's manufacturer and model
 * instead.
 */
package com.mirevik.ultimatepower.viewpagerdemo;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.ultimatepower.R;
import com.mirevik.ultimatepower.data.ConstantData;

/**
 * Page 2: this phone's capacity and usage times from the device table.
 */
public class Device_Info_Fragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		TextView txtpageinfo = (TextView) inflater.inflate(R.layout.page_info, container, false);
		// modeltesting leaves batterymAH unset when this phone is not in the table.
		if (ConstantData.batterymAH == null)
		{
			txtpageinfo.setText("This phone (" + Build.MANUFACTURER + " " + Build.MODEL + ") is not listed in the device table.");
			return txtpageinfo;
		}
		// Values are inserted exactly as stored, so units other than mAh come from the table
		// strings themselves, e.g. "456 h".
		txtpageinfo.setText("Battery capacity: " + ConstantData.batterymAH + " mAh"
				+ "\nStandby: " + ConstantData.standbytime
				+ "\nTalk time: " + ConstantData.talktime
				+ "\nInternet: " + ConstantData.internet
				+ "\nMusic: " + ConstantData.music
				+ "\nVideo: " + ConstantData.video);
		return txtpageinfo;
	}
}
