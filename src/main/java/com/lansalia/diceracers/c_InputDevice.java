/*
 * Collects keyboard, mouse, touch, joystick and accelerometer events into arrays indexed by key
 * code, so game code can query input state. The event handlers write the state as events arrive,
 * and p_BeginUpdate folds joystick buttons into codes 256 and up. p_EndUpdate clears hit counts
 * and the character queue, so hits and typed characters are counted per frame between
 * p_BeginUpdate and p_EndUpdate. Mouse buttons map to code 1+data and touches to 384+data, and
 * codes 1 and 384 mirror each other.
 */
package com.lansalia.diceracers;

class c_InputDevice extends Object{
	public c_InputDevice m_new(){
		// Creates the four joystick states that p_BeginUpdate polls into, so m_new must run before
		// p_BeginUpdate.
		for(int i=0;i<4;i=i+1){
			this.m__joyStates[i]=new c_JoyState().m_new();
		}
		return this;
	}
	int[] m__keyHit;
	float m__touchY[]=new float[32];
	int m__charQueue[]=new int[32];
	float m__mouseY;
	float m__accelY;
	float m__mouseX;
	float m__accelX;
	int m__charPut;
	boolean m__keyDown[]=new boolean[512];
	float m__touchX[]=new float[32];
	float m__accelZ;
	c_JoyState m__joyStates[]=new c_JoyState[4];
	int m__charGet;
	public c_InputDevice(){
		m__keyHit=new int[512];
		m__charGet=0;
		m__charPut=0;
		m__mouseX=.0f;
		m__mouseY=.0f;
		for(int i=0;i<32;i=i+1){
			m__touchX[i]=.0f;
			m__touchY[i]=.0f;
		}
		m__accelX=.0f;
		m__accelY=.0f;
		m__accelZ=.0f;
	}
	public void p_BeginUpdate(){
		for(int i=0;i<4;i=i+1){
			c_JoyState state=this.m__joyStates[i];
			// Polling stops at the first pad that reports failure, so later pads are not read that
			// frame.
			if(!BBGame.Game().PollJoystick(i,state.m_joyx,state.m_joyy,state.m_joyz,state.m_buttons)){
				break;
			}
			for(int j=0;j<32;j=j+1){
				// Each pad owns a block of 32 codes: pad 1, button 3 gives 256+32+3 = 291.
				int key=256+i*32+j;
				if(state.m_buttons[j]){
					// A hit is counted only on the change from up to down, not while the button
					// stays held.
					if(!this.m__keyDown[key]){
						m__keyDown[key]=true;
						m__keyHit[key]+=1;
					}
				}else{
					m__keyDown[key]=false;
				}
			}
		}
	}
	public void p_EndUpdate(){
		for(int i=0;i<512;i=i+1){
			m__keyHit[i]=0;
		}
		m__charGet=0;
		m__charPut=0;
	}
	public void p_KeyEvent(int event,int data){
		switch(event){
			case 1:
				m__keyDown[data]=true;
				m__keyHit[data]+=1;
				// The first mouse button (code 1) and the first touch (code 384) are kept in step,
				// so either one reads as the other.
				if(data==1){
					m__keyDown[384]=true;
					m__keyHit[384]+=1;
				}else{
					if(data==384){
						m__keyDown[1]=true;
						m__keyHit[1]+=1;
					}
				}
				break;
			case 2:
				m__keyDown[data]=false;
				if(data==1){
					m__keyDown[384]=false;
				}else{
					if(data==384){
						m__keyDown[1]=false;
					}
				}
				break;
			case 3:
				// At most 32 characters are kept per frame; further ones are dropped until
				// p_EndUpdate resets the queue.
				if(m__charPut<bb_std_lang.arrayLength(m__charQueue)){
					m__charQueue[m__charPut]=data;
					m__charPut+=1;
				}
		}
	}
	public void p_MouseEvent(int event,int data,float x,float y){
		switch(event){
			case 4:
				// Button data 0 becomes key code 1; the missing break lets a press also store the
				// position.
				p_KeyEvent(1,1+data);
				// mouse down also updates the position
			case 6:
				m__mouseX=x;
				m__mouseY=y;
				m__touchX[0]=x;
				m__touchY[0]=y;
				break;
			case 5:
				p_KeyEvent(2,1+data);
				break;
		}
	}
	public void p_TouchEvent(int event,int data,float x,float y){
		switch(event){
			case 7:
				// Touch index n becomes key code 384+n; touch 0 also moves the mouse position.
				p_KeyEvent(1,384+data);
				// touch down also updates the position
			case 9:
				m__touchX[data]=x;
				m__touchY[data]=y;
				if(data==0){
					m__mouseX=x;
					m__mouseY=y;
				}
				break;
			case 8:
				p_KeyEvent(2,384+data);
				break;
		}
	}
	public void p_MotionEvent(int event,int data,float x,float y,float z){
		switch(event){
			case 10:
				m__accelX=x;
				m__accelY=y;
				m__accelZ=z;
				break;
		}
	}
	public int p_KeyHit(int key){
		// Code 0 and codes outside 1 to 511 read as 0 hits.
		if(key>0 && key<512){
			return m__keyHit[key];
		}
		return 0;
	}
	public boolean p_KeyDown(int key){
		if(key>0 && key<512){
			return m__keyDown[key];
		}
		return false;
	}
	public float p_TouchX(int index){
		if(index>=0 && index<32){
			return m__touchX[index];
		}
		return .0f;
	}
	public float p_TouchY(int index){
		if(index>=0 && index<32){
			return m__touchY[index];
		}
		return .0f;
	}
}
