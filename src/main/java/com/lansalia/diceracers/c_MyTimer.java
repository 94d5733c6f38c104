/*
 * Measures milliseconds between calls and expresses the gap as a multiple of a 50 fps frame (20
 * ms); m_new must run first to set the start time.
 */
package com.lansalia.diceracers;

class c_MyTimer extends Object{
	float m_targetfps;
	float m_lastticks;
	float m_dfps;
	float m_currentticks;
	float m_frametime;
	float m_delta;
	public c_MyTimer(){
		m_lastticks=.0f;
		m_targetfps=50.0f;
		m_dfps=.0f;
		m_currentticks=.0f;
		m_frametime=.0f;
		m_delta=.0f;
	}
	public c_MyTimer m_new(){
		m_lastticks=bb_app.g_Millisecs();
		m_dfps=1000.0f/m_targetfps;
		return this;
	}
	public int p_UpdateDelta(){
		m_currentticks=bb_app.g_Millisecs();
		m_frametime=m_currentticks-m_lastticks;
		m_lastticks=m_currentticks;
		// A 45 ms gap gives 45/20 = 2.25, kept in m_delta and returned truncated as 2.
		m_delta=m_frametime/m_dfps;
		return (int)m_delta;
	}
}
