/*
 * Holds one platform audio sample, left null until m_new supplies one.
 */
package com.lansalia.diceracers;

class c_Sound extends Object{
	gxtkSample m_sample;
	public c_Sound(){
		m_sample=null;
	}
	public c_Sound m_new(gxtkSample sample){
		this.m_sample=sample;
		return this;
	}
	public c_Sound m_new2(){
		return this;
	}
}
