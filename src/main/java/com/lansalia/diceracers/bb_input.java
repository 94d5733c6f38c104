/*
 * Reads the game's c_InputDevice: touch index i is key 384 + i, and joystick button b on port p is
 * key 256 + 32p + b, so SELECT on port 0 is 262.
 */
package com.lansalia.diceracers;

class bb_input{
	public static int g_TouchDown(int index){
		return BBGame.Game().m_input.p_KeyDown(384+index) ? 1 : 0;
	}
	public static float g_TouchX(int index){
		return BBGame.Game().m_input.p_TouchX(index);
	}
	public static float g_TouchY(int index){
		return BBGame.Game().m_input.p_TouchY(index);
	}
	public static int g_KeyHit(int key){
		return BBGame.Game().m_input.p_KeyHit(key);
	}
	public static int g_JoyHit(int button,int port){
		return g_KeyHit(256+port*32+button);
	}
}
