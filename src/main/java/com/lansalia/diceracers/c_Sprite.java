/*
 * An animated sprite that steps through a strip of image frames and moves at a fixed velocity.
 * p_Update advances the frame using accumulated time and moves the position, and p_Draw renders
 * the current or a chosen frame.
 */
package com.lansalia.diceracers;

class c_Sprite extends Object{
	float m_ldt;
	float m_y;
	boolean m_IsPaused;
	c_Image m_SpriteImage;
	boolean m_IsNewFrame;
	float m_x;
	float m_yVel;
	public c_Sprite(){
		m_IsPaused=false;
		m_IsDead=0;
		m_IsActive=false;
		m_ldt=.0f;
		m_Delay=0;
		m_onFrame=0;
		m_FrameCnt=0;
		m_StartFrame=0;
		m_LiveFrame=0;
		m_IsNewFrame=false;
		m_x=.0f;
		m_xVel=.0f;
		m_y=.0f;
		m_yVel=.0f;
		m_SpriteImage=null;
		m_startx=.0f;
		m_starty=.0f;
		m_Loop=0;
		m_rot=.0f;
		m_scalex=.0f;
		m_scaley=.0f;
	}
	public int p_SetPaused(boolean which){
		m_IsPaused=which;
		return 0;
	}
	public int p_Update(float dtd){
		// Paused, dead or inactive sprites neither animate nor move, and m_IsNewFrame keeps its
		// last value.
		if(!m_IsPaused){
			if(m_IsDead==0 && m_IsActive==true){
				m_ldt+=dtd;
				// The frame advances once accumulated time exceeds m_Delay, then the timer
				// restarts; with delay 100 and dtd 20, it advances on the sixth call (120 > 100).
				if(m_ldt>m_Delay){
					m_ldt=0.0f;
					m_onFrame+=1;
					// Past the last frame of the strip, the animation wraps back to its first
					// frame.
					if(m_onFrame>=m_FrameCnt){
						m_onFrame=0;
					}
					// m_LiveFrame is the absolute frame index in the image: start 4 and step 2
					// give frame 6.
					m_LiveFrame=m_StartFrame+m_onFrame;
					m_IsNewFrame=true;
				}else{
					m_IsNewFrame=false;
				}
				// Velocity is added once per call and is not scaled by dtd.
				m_x+=m_xVel;
				m_y+=m_yVel;
			}
		}
		return 0;
	}
	public boolean p_GetNewFrame(){
		return m_IsNewFrame;
	}
	/**
	 * Sets the frame relative to the start frame without restarting the elapsed-time counter.
	 */
	public int p_SetFrame(int frame){
		m_onFrame=frame;
		m_LiveFrame=m_StartFrame+m_onFrame;
		return 0;
	}
	float m_xVel;
	float m_startx;
	float m_starty;
	int m_FrameCnt;
	float m_scaley;
	float m_rot;
	int m_StartFrame;
	boolean m_IsActive;
	float m_scalex;
	int m_Loop;
	public c_Sprite m_new(c_Image nImage,int nFrameCnt,int nStartFrame,int nDelay,int nLoop,int nX,int nY,float nxVel,float nyVel,float nrot,float nscalex,float nscaley,boolean nIsActive){
		m_SpriteImage=nImage;
		m_x=nX;
		m_y=nY;
		m_startx=m_x;
		m_starty=m_y;
		m_IsDead=0;
		m_IsActive=nIsActive;
		m_FrameCnt=nFrameCnt;
		m_StartFrame=nStartFrame;
		m_Delay=nDelay;
		m_Loop=nLoop;
		m_onFrame=0;
		m_xVel=nxVel;
		m_yVel=nyVel;
		m_ldt=0.0f;
		m_rot=nrot;
		m_scalex=nscalex;
		m_scaley=nscaley;
		m_LiveFrame=m_StartFrame;
		m_IsNewFrame=false;
		m_IsPaused=false;
		return this;
	}
	public c_Sprite m_new2(){
		return this;
	}
	public int p_GetY(){
		return(int)(m_y);
	}
	int m_onFrame;
	int m_IsDead;
	public int p_GetX(){
		return(int)(m_x);
	}
	int m_LiveFrame;
	int m_Delay;
	public int p_Draw(boolean useN,int nx,int ny,int nframe){
		if(m_IsActive){
			// -1 means draw the current animation frame.
			if(nframe==-1){
				nframe=m_LiveFrame;
			}
			// When useN is true, the given position is used instead of the sprite's own.
			if(useN){
				bb_graphics.g_DrawImage2(m_SpriteImage,nx,ny,m_rot,m_scalex,m_scaley,nframe);
			}else{
				bb_graphics.g_DrawImage2(m_SpriteImage,m_x,m_y,m_rot,m_scalex,m_scaley,nframe);
			}
		}
		return 0;
	}
}
