// Stand-in for Unity's player: the activity that the game runs in.
package com.unity3d.player;

/**
 * The body is empty, so unlike Unity's activity, no UnityPlayer is created.
 */
public class UnityPlayerActivity extends android.app.Activity
{
}
