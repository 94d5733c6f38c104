package com.lansalia.diceracers;

class bb_random{
	static int g_Seed;
	/**
	 * A linear congruential step on g_Seed; the result is at least 0 and below range.
	 */
	public static float g_Rnd3(float range){
		g_Seed=g_Seed*1664525+1013904223;
		return (float)(((g_Seed>>>8)&0xffffff)/16777216.0*range);
	}
}
