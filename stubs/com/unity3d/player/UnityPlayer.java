// Stand-in for the Unity engine: instead of handing a message to the game's scripts, it logs it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		// Logs one line, object / method / message, which is the form the tests compare against.
		Log.i("Unity", gameObject + " / " + method + " / " + message);
	}
}
