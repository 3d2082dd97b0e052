package com.mirevik.ultimatepower.data;

/**
 * The customized profile, saved as JSON under the pref "adMode_data".
 */
public class Advance_Mode_data
{
	/**
	 * Screen brightness, 0..255.
	 */
	private int brightness;
	/**
	 * Index into ConstantData's screen-timeout table.
	 */
	private int standbytime;

	/**
	 * Gson writes and reads these fields by name, so renaming one loses the saved profiles.
	 */
	public int getBrightness()
	{
		return brightness;
	}

	public void setBrightness(int brightness)
	{
		this.brightness = brightness;
	}

	public int getStandbytime()
	{
		return standbytime;
	}

	public void setStandbytime(int standbytime)
	{
		this.standbytime = standbytime;
	}
}
