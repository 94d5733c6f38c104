// Stand-in for the ad service (there is no ad network here): it keeps what was asked and shows no ad.
package com.lansalia.diceracers;

class BBAdmob{
	static BBAdmob _admob;
	int m_style;
	int m_layout;
	public static BBAdmob GetAdmob(){
		if(_admob==null){
			_admob=new BBAdmob();
		}
		return _admob;
	}
	public void ShowAdView(int style,int layout){
		m_style=style;
		m_layout=layout;
	}
}
