package com.lansalia.diceracers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts GameActivity under Robolectric and does the phone's part: time, touches, keys, pause.
 * Run with @Config(qualifiers = "w480dp-h800dp"): a 480 × 800 screen.
 */
class GameDriver{
	final ActivityController<GameActivity> controller;
	final GameActivity activity;

	GameDriver(){
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200,0));
		controller=Robolectric.buildActivity(GameActivity.class).setup();
		activity=controller.get();
	}
	c_GameCore core(){
		return (c_GameCore)activity.m_game.m_app;
	}
	void waitMs(long ms){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	void touch(int action,float x,float y){
		long t=SystemClock.uptimeMillis();
		MotionEvent event=MotionEvent.obtain(t,t,action,x,y,0);
		activity.m_game.m_view.dispatchTouchEvent(event);
		event.recycle();
	}
	/** Finger down at device pixel x, y for 100 ms, then up. */
	void tap(float x,float y){
		touch(MotionEvent.ACTION_DOWN,x,y);
		waitMs(100);
		touch(MotionEvent.ACTION_UP,x,y);
	}
	/** Down, a move every 20 ms over 200 ms, up. */
	void drag(float x1,float y1,float x2,float y2){
		touch(MotionEvent.ACTION_DOWN,x1,y1);
		for(int i=1;i<=10;i++){
			waitMs(20);
			touch(MotionEvent.ACTION_MOVE,x1+(x2-x1)*i/10,y1+(y2-y1)*i/10);
		}
		touch(MotionEvent.ACTION_UP,x2,y2);
	}
	void back(){
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
	}
	void suspend(){
		controller.pause();
	}
	void resume(){
		controller.resume();
	}
}
