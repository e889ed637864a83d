/*
 * Drives MainActivity through one scripted session under Robolectric, then prints what the game
 * and the plug-in would see. The links and the permission answer come from system properties. The
 * first link becomes the launch intent, and each later one is delivered as a new intent. The
 * permission step runs only when "answer" is set. Once the lifecycle is done, every "Unity" log
 * line is printed in order, and then SuiroPlugin is woken and its values are read through
 * reflection.
 */
package com.cytevio.ark;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

// Starts the app: Robolectric hosts MainActivity as Android would, and this plays the game's part, printing what
// the Unity stand-in logs. Run with: mvn -B -q test -Dtest=ArkLauncher -Durl="ark://a ark://b" -Danswer=never
@RunWith(RobolectricTestRunner.class)
public class ArkLauncher
{
	@Test
	public void run() throws Exception
	{
		String[] urls = System.getProperty("url", "").trim().split("\\s+");
		Intent launch = urls[0].isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(urls[0]));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		for (int i = 1; i < urls.length; i++)
		{
			// A singleTask activity gets a further link as a new intent between pause and resume.
			controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[i]))).resume();
		}
		MainActivity activity = controller.get();
		String answer = System.getProperty("answer");
		if (answer != null)
		{
			// Robolectric only records this request and never answers it, so the result is built
			// and delivered by hand below, using the recorded code and permission.
			activity.requestPermissions(new String[] {"android.permission.CAMERA"}, 0);
			ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
			// Only "deny" sets the rationale flag. As MainActivityTest shows, a denial with the
			// flag set gives OnDeny, and without it gives OnDenyAndNeverAskAgain, which is what
			// "never" produces.
			shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], answer.equals("deny"));
			int result = answer.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
			activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
		}
		// Printing happens after every lifecycle and permission step, so the output keeps the
		// order in which the game received the messages.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			System.out.println(item.msg);
		}

		// The game's scripts reach the plug-in's package-private methods by name, through JNI.
		Class<?> type = Class.forName("jp.gartazo.suiroplugin.SuiroPlugin");
		Object plugin = type.getDeclaredConstructor().newInstance();
		Method awake = type.getDeclaredMethod("Awake", Context.class);
		awake.setAccessible(true);
		awake.invoke(plugin, activity);
		// Awake finishes its work asynchronously, so the getters are read only after isAwakeFinish
		// reports true, checked every 50 ms.
		while (!(Boolean) call(plugin, "isAwakeFinish"))
		{
			Thread.sleep(50);
		}
		for (String name : new String[] {"getIDFA", "getLimitTrackingStatus", "getDeviceName", "getOSName", "getOSVersion", "getAppVersion", "getLanguage", "getCountry", "getCarrier"})
		{
			System.out.println(name + ": " + call(plugin, name));
		}
	}

	/**
	 * Finds a declared no-argument method by its exact name and invokes it, with setAccessible
	 * letting this class reach package-private members of another package.
	 */
	private static Object call(Object plugin, String name) throws Exception
	{
		Method method = plugin.getClass().getDeclaredMethod(name);
		method.setAccessible(true);
		return method.invoke(plugin);
	}
}
