// Stand-in for Google's ad SDK (not served here): a full-screen ad that loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public void show()
	{
	}
}
