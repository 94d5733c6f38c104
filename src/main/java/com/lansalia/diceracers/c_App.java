/*
 * Base app with do-nothing hooks that BBGame calls; m_new registers it as the game's app, so
 * BBGame must exist first.
 */
package com.lansalia.diceracers;

class c_App extends Object{
	public c_App m_new(){
		BBGame.Game().m_app=this;
		return this;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
}
