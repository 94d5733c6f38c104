package com.lansalia.diceracers;

class bb_{
	static float g_SCALE_RATIO_X;
	static float g_SCALE_RATIO_Y;
	/**
	 * 0 portrait, 1 landscape, 2 flash; only the portrait atlases ship.
	 */
	static int g_ORIENTATION=0;
	public static int bbMain(){
		new c_GameCore().m_new();
		return 0;
	}
}
