/*
 * Forwards a view intent's data URI to the Unity object "ArkMainActivity", notifies it on every
 * resume, and routes the result of permission request code 0 to the Unity object
 * "PermissionManager". The _didSendUrlScheme flag makes each intent's URI go out once: onCreate
 * sends it and sets the flag, so the onResume that follows skips it. onNewIntent stores the new
 * intent and clears the flag, so the next onResume forwards the new URI.
 */
package com.cytevio.ark;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
	/**
	 * True once the current intent's URI has been handled, whether or not a message was actually
	 * sent.
	 */
	private boolean _didSendUrlScheme = false;

	private void SendUrlScheme()
	{
		Intent intent = getIntent();		
		if (Intent.ACTION_VIEW.equals(intent.getAction())) 
		{
			Uri uri = intent.getData();
			if (uri != null) 
			{
				UnityPlayer.UnitySendMessage("ArkMainActivity", "OnReceiveMessageUrlScheme", uri.toString());
			}			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		if (!_didSendUrlScheme)
		{
			SendUrlScheme();
			_didSendUrlScheme = true;
		}
	}

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Without this, getIntent would still return the first intent and the old URI would be
        // resent.
        setIntent(intent);
		_didSendUrlScheme = false;
    }	

	@Override
	protected void onResume() 
	{
		super.onResume();

		if (!_didSendUrlScheme)
		{
			SendUrlScheme();
			_didSendUrlScheme = true;				
		}		
		// Sent after any URL message, on every resume, with an empty argument.
		UnityPlayer.UnitySendMessage("ArkMainActivity", "OnReceiveMessageResumeActivity", "");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults); 

		// The switch only runs on API level 23 and above; on lower levels no result is sent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		{
			switch (requestCode)
			{
				case 0:
				{
					if (grantResults.length == 0)
					{
						// the request was interrupted or cancelled: not granted, and it may be asked again
						sendRequestResultToUnity("OnDeny");
					}
					else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) 
					{
						// permission granted
						sendRequestResultToUnity("OnAllow");
					}
					else if (shouldShowRequestPermissionRationale(permissions[0]))
					{
						// permission is denied (and never ask again is not checked)
						sendRequestResultToUnity("OnDeny");
					}
					else 
					{
						// permission is denied (with never ask again is checked.)
						sendRequestResultToUnity("OnDenyAndNeverAskAgain");
					}
					break;
				}
			}
		}
	}
	private void sendRequestResultToUnity(String method) 
	{
		UnityPlayer.UnitySendMessage("PermissionManager", method, "");
	}	
}
