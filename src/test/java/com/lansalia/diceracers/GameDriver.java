package com.lansalia.diceracers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
		this(null);
	}
	/** Starts the game with this saved state string, or with none when null. */
	GameDriver(String savedState){
		if(savedState!=null){
			RuntimeEnvironment.getApplication().getSharedPreferences("state",Context.MODE_PRIVATE).edit().putString("state",savedState).commit();
		}
		// Ten minutes: a short looping track sends ShadowMediaPlayer into an endless restart loop.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000,0));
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
	/** Down, then a move every 20 ms over 200 ms, then up. */
	void drag(float x1,float y1,float x2,float y2){
		touch(MotionEvent.ACTION_DOWN,x1,y1);
		waitMs(20);
		for(int i=1;i<=10;i++){
			touch(MotionEvent.ACTION_MOVE,x1+(x2-x1)*i/10,y1+(y2-y1)*i/10);
			waitMs(20);
		}
		touch(MotionEvent.ACTION_UP,x2,y2);
	}
	/** A tap at x, y in the game's 160 × 240 units, then 100 ms for the release to act. */
	void press(float x,float y){
		tap(x*3,y*10/3);
		waitMs(100);
	}
	/** From the menu: play now, wait out the loading screen, pick red. */
	void startRace(){
		press(80,69);
		waitMs(1000);
		press(56,108);
	}
	/** The roll button (roll, move or play again), then time for a roll to finish. */
	void roll(){
		press(80,216);
		waitMs(1200);
	}
	/** Three rolls, move, and the race to its result. */
	void playRace(){
		roll();
		roll();
		roll();
		roll();
		finishRace();
	}
	/** Runs the race until it has a result. */
	void finishRace(){
		for(int i=0;i<100 && !core().mGameOver;i++){
			waitMs(200);
		}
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
