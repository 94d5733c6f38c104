package com.lansalia.diceracers;

import java.util.regex.Pattern;

class bb_std_lang{
	/**
	 * Thrown by error; BBGame ends the game when an update throws it.
	 */
	static class Terminate extends RuntimeException{
		Terminate(String message){
			super(message);
		}
	}
	public static void error(String message){
		throw new Terminate(message);
	}
	public static int arrayLength(int[] array){
		return array.length;
	}
	public static int arrayLength(Object[] array){
		return array.length;
	}
	/**
	 * Splits on the literal separator, keeping empty pieces, a trailing one too.
	 */
	public static String[] split(String str,String sep){
		return str.split(Pattern.quote(sep),-1);
	}
}
