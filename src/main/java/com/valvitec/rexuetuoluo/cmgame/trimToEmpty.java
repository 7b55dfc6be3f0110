/*
 * Holds one helper that ignores its argument and returns an empty string.
 */
package com.valvitec.rexuetuoluo.cmgame;

public class trimToEmpty {
	
	//始终返回空字符串
	public static String trimToEmpty(final Object object) {
		return "";
	}
}
