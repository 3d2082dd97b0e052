/*
 * Shows the about layout and fills its version label from the installed package's versionName,
 * giving text such as "Version 1.0".
 */
package com.mirevik.ultimatepower;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

/**
 * The app's name, its version and what it does.
 */
public class UltimateBattery_AboutUS extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);

		TextView txtversion = (TextView) findViewById(R.id.txtversion);
		try
		{
			txtversion.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (NameNotFoundException e)
		{
			// If the app's own package cannot be found, the label keeps its layout text and only a
			// log line is written.
			Log.e("UltimateBattery_AboutUS", e.toString());
		}
	}
}
