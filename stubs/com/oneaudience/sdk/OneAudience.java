// Stand-in for the OneAudience SDK (not served here): init is accepted and does nothing. No network.
package com.oneaudience.sdk;

import android.content.Context;

public class OneAudience
{
	public static void init(Context context, String appKey)
	{
	}
}
