package com.lansalia.diceracers;

import android.graphics.Bitmap;

/**
 * Frames of m_width × m_height side by side from m_x, m_y on a bitmap, drawn about the handle.
 */
class c_Image extends Object{
	static int m_DefaultFlags=0;
	Bitmap m_bitmap;
	int m_x;
	int m_y;
	int m_width;
	int m_height;
	int m_frames;
	float m_handleX;
	float m_handleY;
	public c_Image m_new(Bitmap bitmap,int x,int y,int width,int height,int frames,int flags){
		m_bitmap=bitmap;
		m_x=x;
		m_y=y;
		m_width=width;
		m_height=height;
		m_frames=frames;
		// Flag 1 puts the handle at the centre; otherwise it stays at the top-left.
		if((flags&1)!=0){
			m_handleX=width/2.0f;
			m_handleY=height/2.0f;
		}
		return this;
	}
	public c_Image p_GrabImage(int x,int y,int width,int height,int frames,int flags){
		return new c_Image().m_new(m_bitmap,m_x+x,m_y+y,width,height,frames,flags);
	}
}
