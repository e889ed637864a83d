/*
 * Collects device and app details, and fetches the advertising ID and limit-ad-tracking flag on a
 * background thread. Awake must be called first. It stores the context that getAppVersion needs
 * and starts the thread, which sets awakeFinish when it finishes. Callers should poll
 * isAwakeFinish before reading getIDFA and getLimitTrackingStatus, since those fields start empty.
 * The fields are volatile so the worker's writes are seen by the polling thread.
 */
package jp.gartazo.suiroplugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;

public class SuiroPlugin 
{
	Context context = null;
	volatile String advertisingIdInfo = "";
	volatile String limitAdTrackingEnabled = "";
	volatile boolean awakeFinish = false;

	void Awake(Context context)
	{
		// Cleared before the thread starts, so a repeated Awake reports unfinished until the new
		// lookup ends.
		awakeFinish = false;
		this.context = context;

		new Thread (new Runnable() {
	        public void run() {
	            try 
	            {
	            	try
	            	{
		                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(SuiroPlugin.this.context);
		                advertisingIdInfo = idInfo.getId();		                
		                // Stored as the text "true" or "false".
		                limitAdTrackingEnabled = String.valueOf(idInfo.isLimitAdTrackingEnabled());
		            }
		            catch (IllegalStateException e) 
		            {
		                // The four listed exceptions only print a trace, so both fields keep
		                // whatever they held before.
		                e.printStackTrace();
		            } 
		            catch (GooglePlayServicesRepairableException e) 
		            {
		                e.printStackTrace();
		            } 
		            catch (IOException e) 
		            {
		                e.printStackTrace();
		            } 
		            catch (GooglePlayServicesNotAvailableException e) 
		            {
		                e.printStackTrace();
		            }
	            }
	            catch(Exception e)
	            {
	            	// Any other Exception resets both values to empty strings.
	            	advertisingIdInfo = "";
	            	limitAdTrackingEnabled = "";
	            }

	            // Set after either catch path, so a poller stops waiting even when the lookup
	            // failed.
	            awakeFinish = true;
	        }
	    }).start(); 
	}

	boolean isAwakeFinish()
	{
		return awakeFinish;
	}

	String getIDFA()
	{
		return advertisingIdInfo;
	}

	String getLimitTrackingStatus()
	{
		return limitAdTrackingEnabled;
	}

	String getDeviceName() {
		return Build.MODEL;
	}

	String getOSVersion() {
		return Build.VERSION.RELEASE;
   	}

   	String getAppVersion() {
		// Returns empty until Awake has supplied a context.
		if(context == null) 
		{
			return "";	
		}

		PackageManager packageManager = context.getPackageManager();
		String appVersionName = "";
		try {
			// If the package is not found, the result stays an empty string.
			appVersionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return appVersionName;
	}

	String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	String getCountry() {
		return Locale.getDefault().getCountry();
	}

	String getCarrier() {
		// Returns the device brand.
		return Build.BRAND;
	}

	String getOSName() {
		return "android";
	}

}
