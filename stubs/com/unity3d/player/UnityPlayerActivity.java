// Stand-in for the Unity engine's activity: the engine is not part of this project.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's class, which creates and shows the player view.
 */
public class UnityPlayerActivity extends Activity
{
}
