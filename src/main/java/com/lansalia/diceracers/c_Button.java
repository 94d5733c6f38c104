package com.lansalia.diceracers;

/**
 * A hit box in 160 × 240 units, drawn from its top-left; m_TouchedReturn is the code it reports.
 */
class c_Button extends Object{
	int m_x;
	int m_y;
	int m_w;
	int m_h;
	int m_TouchedReturn;
	boolean m_touched;
	public c_Button m_new(int x,int y,int w,int h,int touchedReturn,boolean flag){
		m_x=x;
		m_y=y;
		m_w=w;
		m_h=h;
		m_TouchedReturn=touchedReturn;
		return this;
	}
	public int p_CheckTouch(int x,int y){
		// The edges count as inside.
		if(x>=m_x && x<=m_x+m_w && y>=m_y && y<=m_y+m_h){
			m_touched=true;
			return 1;
		}
		return 0;
	}
	public int p_UnTouch(){
		m_touched=false;
		return 0;
	}
	public int p_GetX(){
		return m_x;
	}
	public int p_GetY(){
		return m_y;
	}
}
