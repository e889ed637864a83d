/*
 * Checks SuiroPlugin under Robolectric, where Play Services is absent. Awake finishes in the
 * background and leaves the ID and the tracking status empty. The app version stays empty until
 * Awake runs. Language and country follow the default locale at the time they are read.
 */
package jp.gartazo.suiroplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuiroPluginTest
{
	@Test
	public void awakeFinishesWithEmptyIdWhenPlayServicesIsAbsent() throws InterruptedException
	{
		SuiroPlugin plugin = new SuiroPlugin();
		plugin.Awake(RuntimeEnvironment.getApplication());
		// Polls for at most 200 × 50 ms, about ten seconds, before the assertion decides.
		for (int i = 0; i < 200 && !plugin.isAwakeFinish(); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(plugin.isAwakeFinish());
		assertEquals("", plugin.getIDFA());
		assertEquals("", plugin.getLimitTrackingStatus());
	}

	@Test
	public void appVersionComesAfterAwakeAndLocaleIsFollowed()
	{
		SuiroPlugin plugin = new SuiroPlugin();
		assertEquals("", plugin.getAppVersion());
		plugin.Awake(RuntimeEnvironment.getApplication());
		assertEquals("0.4.2", plugin.getAppVersion());
		// The locale is changed after Awake, so the two values below show it is read on each call.
		Locale.setDefault(Locale.JAPAN);
		assertEquals("ja", plugin.getLanguage());
		assertEquals("JP", plugin.getCountry());
	}
}
