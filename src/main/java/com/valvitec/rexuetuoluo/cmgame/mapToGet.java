/*
 * Joins map entries into a string of key=value pairs, each followed by &.
 */
package com.valvitec.rexuetuoluo.cmgame;

import java.util.Map;

public class mapToGet {	
	//获取map参数
	public static String mapToGet(Map<? extends Object, ? extends Object> map) {
		
		String params = "";	
		if(map == null || map.size() == 0){
			return "";
		}else{
			
			for(Object key : map.keySet()){
				
				// For example, {a=1, b=2} gives "a=1&b=2&" in key-set order.
				params +=	
					((String)key + "=" +(String)map.get(key) + "&");				
			}			
		}		
		return params;
	}
}
