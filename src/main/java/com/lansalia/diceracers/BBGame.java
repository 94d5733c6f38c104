/*
 * Hosts the game in an Android View. run is posted on the main-thread Handler: it makes a bitmap
 * the size of the laid-out view, drives m_app through an update and a render into that bitmap,
 * then posts itself again, while onDraw copies the bitmap to the screen. Touch and key events
 * become c_InputDevice events or pad button state, which PollJoystick hands out. The static helper
 * classes reach the activity, view, canvas, sound pool and music through Game(), so the
 * constructor must run before any of them.
 */
package com.lansalia.diceracers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the app: once the view has its size it calls p_OnCreate, then at the update rate an update
 * followed by a render into the frame that the view shows.
 */
class BBGame implements Runnable{
	/**
	 * Set by each construction; Game() returns the latest one.
	 */
	static BBGame _game;
	/**
	 * Gamepad keys that are buttons 0 to 7 of port 0; SELECT (6) reads as back.
	 */
	static final int[] PAD_KEYS={KeyEvent.KEYCODE_BUTTON_A,KeyEvent.KEYCODE_BUTTON_B,KeyEvent.KEYCODE_BUTTON_X,KeyEvent.KEYCODE_BUTTON_Y,
		KeyEvent.KEYCODE_BUTTON_L1,KeyEvent.KEYCODE_BUTTON_R1,KeyEvent.KEYCODE_BUTTON_SELECT,KeyEvent.KEYCODE_BUTTON_START};
	Activity m_activity;
	View m_view;
	c_App m_app;
	c_InputDevice m_input=new c_InputDevice().m_new();
	boolean m_padSeen;
	/**
	 * Index i holds the button at PAD_KEYS[i]; with 32 entries, the buttons array given to
	 * PollJoystick must not be longer.
	 */
	boolean m_padButtons[]=new boolean[32];
	/**
	 * run divides 1000 by it, so it must be above 0 before the first frame; 60 gives a 16 ms
	 * delay.
	 */
	int m_updateRate;
	/**
	 * Set only when a suspend comes after p_OnCreate, so p_OnResume never runs for an app that was
	 * never created.
	 */
	boolean m_suspended;
	Handler m_handler=new Handler(Looper.getMainLooper());
	Bitmap m_frame;
	Canvas m_canvas;
	/**
	 * Shared by every sound effect; at most 4 play at once.
	 */
	SoundPool m_pool=new SoundPool.Builder().setMaxStreams(4).build();
	MediaPlayer m_music;

	BBGame(Activity activity){
		_game=this;
		m_activity=activity;
		m_view=new View(activity){
			@Override
			protected void onDraw(Canvas canvas){
				if(m_frame!=null){
					canvas.drawBitmap(m_frame,0,0,null);
				}
			}
			@Override
			public boolean onTouchEvent(MotionEvent event){
				// Returning true keeps the view receiving the rest of the gesture.
				TouchEvent(event);
				return true;
			}
		};
	}
	public static BBGame Game(){
		return _game;
	}
	@Override
	public void run(){
		if(m_frame==null){
			// Until the view has a size, run retries every 20 ms; once m_frame exists, p_OnCreate
			// never runs again.
			if(m_view.getWidth()==0){
				// Not laid out yet.
				m_handler.postDelayed(this,20);
				return;
			}
			m_frame=Bitmap.createBitmap(m_view.getWidth(),m_view.getHeight(),Bitmap.Config.ARGB_8888);
			m_canvas=new Canvas(m_frame);
			m_app.p_OnCreate();
		}
		try{
			// The begin and end calls bracket only the update, so hits are counted for p_OnUpdate
			// and cleared before the next frame.
			m_input.p_BeginUpdate();
			m_app.p_OnUpdate();
			m_input.p_EndUpdate();
		}catch(bb_std_lang.Terminate e){
			// A Terminate from an update finishes the activity and does not post run again, so the
			// loop ends.
			m_activity.finish();
			return;
		}
		m_app.p_OnRender();
		m_view.invalidate();
		m_handler.postDelayed(this,1000/m_updateRate);
	}
	void Suspend(){
		// Removing the posted run stops the loop until Resume posts it; Resume also posts the very
		// first run.
		m_handler.removeCallbacks(this);
		if(m_frame!=null){
			m_suspended=true;
			m_app.p_OnSuspend();
		}
	}
	void Resume(){
		if(m_suspended){
			m_suspended=false;
			m_app.p_OnResume();
		}
		m_handler.post(this);
	}
	public boolean PollJoystick(int port,float[] joyx,float[] joyy,float[] joyz,boolean[] buttons){
		// Only port 0, and only once a pad key has arrived; the axis arrays are left untouched.
		if(port!=0 || !m_padSeen){
			return false;
		}
		System.arraycopy(m_padButtons,0,buttons,0,buttons.length);
		return true;
	}
	void TouchEvent(MotionEvent event){
		int action=event.getActionMasked();
		// A move reports every pointer as 9; down and up report only the pointer at the action
		// index, as 7 and 8; other actions are dropped.
		if(action==MotionEvent.ACTION_MOVE){
			for(int i=0;i<event.getPointerCount();i=i+1){
				m_input.p_TouchEvent(9,event.getPointerId(i),event.getX(i),event.getY(i));
			}
			return;
		}
		int index=event.getActionIndex();
		if(action==MotionEvent.ACTION_DOWN || action==MotionEvent.ACTION_POINTER_DOWN){
			m_input.p_TouchEvent(7,event.getPointerId(index),event.getX(index),event.getY(index));
		}else if(action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_POINTER_UP || action==MotionEvent.ACTION_CANCEL){
			m_input.p_TouchEvent(8,event.getPointerId(index),event.getX(index),event.getY(index));
		}
	}
	/**
	 * The back key becomes key 27 and the gamepad keys pad buttons; true when the game took it.
	 */
	boolean KeyEvent(KeyEvent event){
		boolean down=event.getAction()==KeyEvent.ACTION_DOWN;
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			// Held-key repeats are dropped; down is 1 and up is 2. Returning true for back keeps
			// the activity's default handling from seeing it.
			if(event.getRepeatCount()==0){
				m_input.p_KeyEvent(down ? 1 : 2,27);
			}
			return true;
		}
		for(int i=0;i<PAD_KEYS.length;i=i+1){
			if(event.getKeyCode()==PAD_KEYS[i]){
				m_padSeen=true;
				m_padButtons[i]=down;
				return true;
			}
		}
		return false;
	}
}
