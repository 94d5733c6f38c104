/*
 * Platform helpers that exit the process and return wall-clock milliseconds cast to int.
 */
package com.lansalia.diceracers;

// External Code Interface

class rands{

	static void openBrowser( String address ){
	}

	static void systemExit(){
		System.exit(0);
	}

	static int newMillisecs(){
		return (int)System.currentTimeMillis();
	}
}
