package com.lansalia.diceracers;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The start: shows the game's view and runs bbMain; pausing suspends the game, resuming resumes it.
 */
public class GameActivity extends Activity{
	BBGame m_game;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		m_game=new BBGame(this);
		setContentView(m_game.m_view);
		bb_.bbMain();
	}
	@Override
	protected void onPause(){
		super.onPause();
		m_game.Suspend();
	}
	@Override
	protected void onResume(){
		super.onResume();
		m_game.Resume();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		return m_game.KeyEvent(event) || super.dispatchKeyEvent(event);
	}
}
