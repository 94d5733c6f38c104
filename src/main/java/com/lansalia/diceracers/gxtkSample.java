package com.lansalia.diceracers;

/**
 * A sample loaded into the game's SoundPool.
 */
class gxtkSample{
	int m_sound;
	gxtkSample(int sound){
		m_sound=sound;
	}
}
