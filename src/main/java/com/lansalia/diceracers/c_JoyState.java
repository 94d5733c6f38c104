/*
 * One joystick's axes and 32 button flags, the same size as BBGame.m_padButtons.
 */
package com.lansalia.diceracers;

class c_JoyState extends Object{
	float m_joyx[]=new float[2];
	float m_joyy[]=new float[2];
	float m_joyz[]=new float[2];
	boolean m_buttons[]=new boolean[32];
	public c_JoyState m_new(){
		return this;
	}
}
