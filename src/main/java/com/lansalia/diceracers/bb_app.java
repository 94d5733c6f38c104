/*
 * Static helpers over the game's Activity: the update rate, an uptime clock, one saved string
 * under key "state" in the private preferences file "state", and opening a URL with ACTION_VIEW.
 */
package com.lansalia.diceracers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;

class bb_app{
	public static int g_SetUpdateRate(int rate){
		BBGame.Game().m_updateRate=rate;
		return 0;
	}
	public static int g_Millisecs(){
		return (int)SystemClock.uptimeMillis();
	}
	static SharedPreferences g_Prefs(){
		return BBGame.Game().m_activity.getSharedPreferences("state",Context.MODE_PRIVATE);
	}
	public static String g_LoadState(){
		return g_Prefs().getString("state","");
	}
	public static int g_SaveState(String state){
		// apply writes in the background, but g_LoadState sees the new value at once.
		g_Prefs().edit().putString("state",state).apply();
		return 0;
	}
	public static int g_OpenUrl(String url){
		BBGame.Game().m_activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
		return 0;
	}
}
