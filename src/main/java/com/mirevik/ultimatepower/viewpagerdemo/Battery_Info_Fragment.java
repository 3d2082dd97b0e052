/*
 * Inflates page_info as a lone TextView and fills it from ConstantData.btInfo_Data, turning level
 * into a percent and the health, status and plugged codes into words from ConstantData's tables.
 */
package com.mirevik.ultimatepower.viewpagerdemo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirevik.ultimatepower.R;
import com.mirevik.ultimatepower.data.BatteryInfo_Data;
import com.mirevik.ultimatepower.data.ConstantData;

/**
 * Page 1: the values of the last battery broadcast, read when the view is made.
 */
public class Battery_Info_Fragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout's root must be the TextView itself, because the inflated view is cast to one
		// and returned directly.
		TextView txtpageinfo = (TextView) inflater.inflate(R.layout.page_info, container, false);
		BatteryInfo_Data info = ConstantData.btInfo_Data;
		// The scale is 0 until the first broadcast.
		if (info.getScale() == 0)
		{
			txtpageinfo.setText("Waiting for the battery state");
			return txtpageinfo;
		}
		// Level 57 of scale 100 prints "57 %". Codes are looked up as strings such as "3", and a
		// code missing from a table prints as "null". Temperature 315 prints 31.5.
		txtpageinfo.setText("Battery level: " + info.getLevel() * 100 / info.getScale() + " %"
				+ "\nStatus: " + ConstantData.bat_status_hashTable.get("" + info.getStatus())
				+ "\nHealth: " + ConstantData.bat_health_hashTable.get("" + info.getHealth())
				+ "\nPower source: " + ConstantData.bat_plugged_hashTable.get("" + info.getPlugged())
				+ "\nTemperature: " + info.getTemperature() / 10.0 + " \u00B0C"
				+ "\nVoltage: " + info.getVoltage() + " mV"
				+ "\nTechnology: " + info.getTechnology());
		return txtpageinfo;
	}
}
