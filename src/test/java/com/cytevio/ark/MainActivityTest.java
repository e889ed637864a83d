package com.cytevio.ark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Each message is object / method / message; the link message ends with the URL, while the
	 * resume notice carries an empty message.
	 */
	private static final String URL = "ArkMainActivity / OnReceiveMessageUrlScheme / ";
	private static final String RESUME = "ArkMainActivity / OnReceiveMessageResumeActivity / ";

	// What the game received, as the Unity stand-in logs it.
	private static List<String> received()
	{
		return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static ActivityController<MainActivity> launch(Intent intent)
	{
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	@Test
	public void launchLinkIsSentOnceBeforeResumeNotice()
	{
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ark://open?id=7")));
		assertEquals(List.of(URL + "ark://open?id=7", RESUME), received());
	}

	@Test
	public void plainLaunchSendsOnlyResumeAndNewLinkIsSentOnTheNextResume()
	{
		ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
		controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ark://shop/12"))).resume();
		controller.pause().resume();
		// The launch resume gives RESUME; the new intent gives its URL and then RESUME on the
		// following resume; the last resume brings no new link, so the link is sent once only.
		assertEquals(List.of(RESUME, URL + "ark://shop/12", RESUME, RESUME), received());
	}

	@Test
	public void permissionResultsOfRequestCodeZeroReachPermissionManager()
	{
		MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
		String[] camera = {"android.permission.CAMERA"};
		int[] denied = {PackageManager.PERMISSION_DENIED};
		// Clears the resume notice that setup logged, so only the permission results below are
		// compared.
		ShadowLog.clear();
		activity.onRequestPermissionsResult(0, camera, new int[] {PackageManager.PERMISSION_GRANTED});
		activity.onRequestPermissionsResult(0, camera, denied);
		activity.onRequestPermissionsResult(1, camera, denied);
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
		activity.onRequestPermissionsResult(0, camera, denied);
		activity.onRequestPermissionsResult(0, new String[0], new int[0]);
		// Traced: a grant gives OnAllow; a denial without rationale gives OnDenyAndNeverAskAgain;
		// request code 1 gives nothing; a denial with rationale gives OnDeny; empty arrays also
		// give OnDeny.
		assertEquals(List.of("PermissionManager / OnAllow / ", "PermissionManager / OnDenyAndNeverAskAgain / ", "PermissionManager / OnDeny / ", "PermissionManager / OnDeny / "), received());
	}
}
