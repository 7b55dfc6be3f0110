package com.valvitec.rexuetuoluo.cmgame;

public class toUnicode {
    //字符串编码为Unicode转义形式
    public static String toUnicode(String value) {
        //转换编码
        String properties="";
        for(int i=0;i<value.length();i++) {

            // Each UTF-16 char is escaped separately as four hex digits, so a surrogate pair yields
            // two escapes; a null value throws.
            properties+="\\u"+String.format("%04x", value.charAt(i)&0xffff);
        }
        return properties;
    }
}
