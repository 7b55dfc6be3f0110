/*
 * Builds a one-element JSON array describing the request and the device, and submits it through
 * the shared HttpSend obtained from ToIAPJniGo. The array holds the request type, event type and
 * phone number, plus identifiers and channel from ToIAPUtilGo. The setters must be called before
 * run: a field left null is dropped by JSONObject.put rather than sent.
 */
package com.valvitec.rexuetuoluo.cmgame;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpThread implements Runnable{
	private String _requesttype;

	private String _EventType;//1：活动，2：登录

	private String _phoneNum;//手机号

	public void run() {
		 try{
 
		 	JSONArray jsonarray = new JSONArray();
		 	JSONObject object = new JSONObject();
		 	object.put("requestType",_requesttype); 
		 	object.put("imei",ToIAPUtilGo.getIMEI()); 
		 	object.put("imsi",ToIAPUtilGo.getIMSI()); 
		 	object.put("phonenumber",_phoneNum);//手机号
		 	object.put("macAdress",ToIAPUtilGo.getLocalMacAddress()); 
		 	object.put("osversion",ToIAPUtilGo.getOsVersion()); 
		 	object.put("wzchannel",ToIAPUtilGo.getChannel());
		 	object.put("EventType",_EventType);//1：活动，2：登录

		 	jsonarray.put(object);
		 	
		    ToIAPJniGo.getHttp().httpSubmit(_EventType,jsonarray.toString());
		 }catch (Exception e){
		     e.printStackTrace();
		}
	}

	public void setRequesttype(String type){		
		_requesttype = type;
	}
	
	public void setEventType(String type){
		_EventType = type;
	}

	public void setPhoneNum(String phoneNum){
		_phoneNum = phoneNum;
	}
}
