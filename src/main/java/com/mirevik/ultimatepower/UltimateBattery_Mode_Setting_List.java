/*
 * Lists the three modes as a single-choice list and marks the one stored in the 1-based pref
 * "mode". Tapping either of the first two rows stores that mode and closes the screen. Tapping the
 * third row opens a dialog seeded from the saved JSON profile. OK stores the profile together with
 * mode 3 and closes the screen. Cancel marks the saved mode again and leaves the screen open. The
 * main screen reads these prefs when it resumes.
 */
package com.mirevik.ultimatepower;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.mirevik.ultimatepower.data.Advance_Mode_data;

/**
 * Chooses the power-saving mode (pref "mode") and the customized profile (pref "adMode_data").
 */
public class UltimateBattery_Mode_Setting_List extends Activity
{
	private SharedPreferences preferences;
	/**
	 * One editor serves both listeners, and commit writes synchronously, so the values are stored
	 * before finish returns control to the main screen.
	 */
	private SharedPreferences.Editor editor;
	private ListView listmode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mode_setting_list);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();

		// List positions 0, 1 and 2 are modes 1, 2 and 3.
		String[] modes = { getString(R.string.Super_Power_Saving_Mode), getString(R.string.Sleep_Mode), getString(R.string.Advanced_Customized_Mode) };
		listmode = (ListView) findViewById(R.id.listmode);
		listmode.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, modes));
		listmode.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The stored mode is 1-based while list rows are 0-based, so the default of 1 marks row 0.
		listmode.setItemChecked(preferences.getInt("mode", 1) - 1, true);

		listmode.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The customized row stores nothing yet; "mode" changes only if the dialog's OK is
				// pressed, so Cancel leaves the previous mode in force.
				if (position == 2)
				{
					customize_dialog();
				} else
				{
					// Row 1 (Sleep Mode) is stored as mode 2.
					editor.putInt("mode", position + 1);
					editor.commit();
					finish();
				}
			}
		});
	}

	/**
	 * Asks for the brightness and the screen timeout, starting from the saved profile.
	 */
	private void customize_dialog()
	{
		// Without a saved profile the dialog starts at brightness 63 and standby index 0, the int
		// default, which is the 15 s entry.
		Advance_Mode_data adMode_data = new Advance_Mode_data();
		adMode_data.setBrightness(63);
		String stradMode_data = preferences.getString("adMode_data", "");
		// An empty string is the getString default, meaning no profile has been saved yet.
		if (stradMode_data.equalsIgnoreCase("") == false)
		{
			// Gson fills the fields from keys of the same names, e.g.
			// {"brightness":127,"standbytime":3}.
			adMode_data = new Gson().fromJson(stradMode_data, Advance_Mode_data.class);
		}

		View dialogview = getLayoutInflater().inflate(R.layout.mode_customize_dialog, null);
		final SeekBar seekbrightness = (SeekBar) dialogview.findViewById(R.id.seekbrightness);
		final Spinner spinstandby = (Spinner) dialogview.findViewById(R.id.spinstandby);
		seekbrightness.setProgress(adMode_data.getBrightness());
		// The spinner position is used directly as the timeout index, so the spinner's entries
		// must be in the same order as ConstantData's timeout table.
		spinstandby.setSelection(adMode_data.getStandbytime());

		new AlertDialog.Builder(this)
				.setTitle(R.string.Advanced_Customized_Mode)
				.setView(dialogview)
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// A fresh profile is built only from the widget values, so nothing carries
						// over from the loaded one.
						Advance_Mode_data profile = new Advance_Mode_data();
						profile.setBrightness(seekbrightness.getProgress());
						profile.setStandbytime(spinstandby.getSelectedItemPosition());
						editor.putString("adMode_data", new Gson().toJson(profile));
						// Confirming the profile also makes the customized mode the active one.
						editor.putInt("mode", 3);
						editor.commit();
						finish();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The saved mode stays marked.
						listmode.setItemChecked(preferences.getInt("mode", 1) - 1, true);
					}
				})
				.show();
	}
}
