/*
 * Checks that AdTracking reads the ad ID and limit flag through Play services and forwards them to
 * a Unity game object. Robolectric secure settings feed the AdvertisingIdClient stub, and the
 * UnityPlayer stub logs each message under the UnityPlayer tag. Messages can arrive after
 * QueryForAdId returns, so messages() polls that log instead of reading it once.
 */
package com.brarara.valinta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.Settings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTrackingTest
{
	@Test
	public void queryForAdIdSendsIdAndFlagToGameObject() throws Exception
	{
		AdTracking activity = Robolectric.setupActivity(AdTracking.class);
		Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "ad-1");
		Settings.Secure.putInt(activity.getContentResolver(), "limit_ad_tracking", 1);
		AdTracking.QueryForAdId(activity, "AdManager", "OnAdId");
		// A limit_ad_tracking value of 1 gives true, so the message is "ad-1,true", sent to the
		// AdManager object's OnAdId method.
		assertEquals("AdManager.OnAdId(ad-1,true)", messages(1).get(0).msg);

		Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "");
		AdTracking.QueryForAdId(activity, "AdManager", "OnAdId");
		// An empty ID must send nothing: the log has to stay at one entry through the whole wait.
		assertEquals(1, messages(2).size());
	}

	@Test
	public void adTrackingEnabledAnswersFromPlayServices() throws Exception
	{
		AdTracking activity = Robolectric.setupActivity(AdTracking.class);
		// With no advertising_id set, the stub throws GooglePlayServicesNotAvailableException, and
		// null is expected.
		assertNull(AdTracking.adTrackingEnabled(activity));
		Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "ad-1");
		// The flag is unset here, so it defaults to 0 and limiting reads as off, yet false is
		// expected.
		assertEquals(false, AdTracking.adTrackingEnabled(activity));
	}

	// Waits at most five seconds for count messages to reach the game.
	private static List<ShadowLog.LogItem> messages(int count) throws InterruptedException
	{
		// Fifty tries of 100 ms each make the five-second limit.
		for (int i = 0; i < 50 && ShadowLog.getLogsForTag("UnityPlayer").size() < count; i++) {
			Thread.sleep(100);
		}
		return ShadowLog.getLogsForTag("UnityPlayer");
	}
}
