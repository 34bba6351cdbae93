/*
 * Reads the device's advertising ID and limit-ad-tracking flag from Google Play services and
 * reports them to Unity. QueryForAdId does the lookup on a new background thread and, when both
 * values arrive and the ID is non-empty, passes them to finished. finished logs them and sends
 * them as one string to the named Unity object's method. adTrackingEnabled reads only the flag,
 * synchronously on the caller's thread.
 */
package com.brarara.valinta;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;

public class AdTracking extends UnityPlayerActivity
{	
	public static void QueryForAdId(Context context, final String gameObject, final String callbackMethod) {

        // A separate thread is used because getAdvertisingIdInfo blocks while it connects to Play
        // services.
        new Thread(new Runnable() {
            volatile boolean running = true;

            String advertisingId = null;
            Boolean optOutEnabled = null;
            
            @Override
            public void run() {
               if (!running) {
                   return;
               }
               
                try {
                	// open a connection to google play to get the ID for the advertisment profile
                   AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                   
                   advertisingId = adInfo.getId();
                   optOutEnabled = adInfo.isLimitAdTrackingEnabled();
             
               } catch (Exception e) {
                   e.printStackTrace();
               }

               // If the lookup throws, either field stays null and Unity gets no callback at all;
               // an empty ID is dropped the same way.
               if(advertisingId != null && optOutEnabled != null && !advertisingId.isEmpty())
               {
            	   finished(advertisingId, optOutEnabled, gameObject, callbackMethod);
                   running = false;
               }
            }
        }).start();
    }
	
	public static void finished(String advertisingId, boolean optOutEnabled, String gameObject, String callbackMethod)
	{
		Log.i("UNITY", "Arvot -> s: " + advertisingId + " b: " + optOutEnabled);
		// Example: ID "abc" with tracking limited sends "abc,true", so the Unity method must split
		// on the comma.
		UnityPlayer.UnitySendMessage(gameObject, callbackMethod, advertisingId + "," + optOutEnabled);
	}
	
	public static Boolean adTrackingEnabled(Context context) throws IllegalStateException, GooglePlayServicesRepairableException
	{
		 com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = null;
		 try {
		     adInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
		 } catch (IOException e) {
		     // Unrecoverable error connecting to Google Play services (e.g.,
		     // the old version of the service doesn't support getting AdvertisingId).
		    Log.d("IOException", "Google play services not supported on this device");
		 } catch (GooglePlayServicesNotAvailableException e) {
		     // Google Play services is not available entirely.
			 Log.d("GPSException", "Google play services not available");
		 }
		 
		 // Null means Play services were unavailable or unsupported, which callers must tell apart
		 // from false; other exceptions propagate.
		 if (adInfo == null) {
		     return null;
		 }
		 return adInfo.isLimitAdTrackingEnabled();
	}
	
}
