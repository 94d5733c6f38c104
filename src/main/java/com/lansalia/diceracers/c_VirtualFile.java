/*
 * Keeps named strings in the single platform save-state string, with records split by "!" and name
 * and value split by "@". The string is framed by "empty1" marker records. p_F_CheckVFile resets
 * the store when the header is missing, p_F_LoadVFile reads a value and writes the default if the
 * name is absent, and p_F_SaveVFile rebuilds the whole string. Names and values must not contain
 * "!" or "@".
 */
package com.lansalia.diceracers;

class c_VirtualFile extends Object{
	String m_FILE_VER;
	public c_VirtualFile(){
		m_FILE_VER="1";
	}
	public int p_F_SaveVFile(String filename,String fstr){
		boolean bFoundStr;
		bFoundStr=false;
		String[] propsData1;
		String[] propsData2;
		String str=bb_app.g_LoadState();
		String tmpstr="empty"+m_FILE_VER;
		propsData1=bb_std_lang.split(str,"!");
		for(int pi=0;pi<=bb_std_lang.arrayLength(propsData1)-1;pi=pi+1){
			propsData2=bb_std_lang.split(propsData1[pi],"@");
			// A matching record gets the new value, other records are copied, and markers are
			// dropped, so one trailer is added at the end: saving b=y into "empty1!a@x!empty1"
			// gives "empty1!a@x!b@y!empty1".
			if(propsData2[0].compareTo(filename)==0){
				tmpstr=tmpstr+("!"+propsData2[0]+"@"+fstr);
				bFoundStr=true;
			}else{
				if(propsData1[pi].compareTo("empty"+m_FILE_VER)!=0){
					tmpstr=tmpstr+("!"+propsData1[pi]);
				}
			}
		}
		if(!bFoundStr){
			tmpstr=tmpstr+("!"+filename+"@"+fstr);
		}
		bb_app.g_SaveState(tmpstr+("!empty"+m_FILE_VER));
		return 0;
	}
	public int p_F_EmptyVFile(){
		bb_app.g_SaveState("empty"+m_FILE_VER+"!empty"+m_FILE_VER);
		return 0;
	}
	public String p_F_LoadVFile(String filename,String defaultstr){
		boolean bFoundStr;
		bFoundStr=false;
		String[] propsData1;
		String[] propsData2;
		String str=bb_app.g_LoadState();
		String tmpstr="";
		propsData1=bb_std_lang.split(str,"!");
		for(int pi=0;pi<=bb_std_lang.arrayLength(propsData1)-1;pi=pi+1){
			propsData2=bb_std_lang.split(propsData1[pi],"@");
			// If a name appears more than once, the last record wins.
			if(propsData2[0].compareTo(filename)==0){
				tmpstr=propsData2[1];
				bFoundStr=true;
			}
		}
		if(!bFoundStr){
			tmpstr=defaultstr;
			// A missing name is stored with its default so later loads find it.
			p_F_SaveVFile(filename,defaultstr);
		}
		return tmpstr;
	}
	public c_VirtualFile m_new(){
		return this;
	}
	public int p_F_CheckVFile(){
		String[] datalines;
		String str=bb_app.g_LoadState();
		datalines=bb_std_lang.split(str,"!");
		// Any state whose first record is not the header is replaced by an empty store.
		if(datalines[0].compareTo("empty"+m_FILE_VER)!=0){
			p_F_EmptyVFile();
		}
		return 0;
	}
}
