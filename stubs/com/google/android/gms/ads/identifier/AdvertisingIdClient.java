// Stand-in for Play services' ad ID client: reads the ID and flag from secure settings.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

public class AdvertisingIdClient
{
	/**
	 * Play services throws IllegalStateException on the main thread; this stub has no such check.
	 */
	public static Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException
	{
		String id = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
		if (id == null) {
			throw new GooglePlayServicesNotAvailableException();
		}
		return new Info(id, Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) == 1);
	}

	public static class Info
	{
		private final String id;
		private final boolean limitAdTracking;

		public Info(String id, boolean limitAdTracking)
		{
			this.id = id;
			this.limitAdTracking = limitAdTracking;
		}

		public String getId()
		{
			return id;
		}

		public boolean isLimitAdTrackingEnabled()
		{
			return limitAdTracking;
		}
	}
}
