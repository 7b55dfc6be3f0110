/*
 * Posts an encrypted JSON event request to a fixed server and turns the reply into timing calls on
 * the native side. httpSubmit first checks connectivity and reports a network error to ToIAPJniGo
 * when offline. Otherwise it encrypts the JSON with MCrypt, hex-encodes it into a single form
 * field, and on a 200 reply decrypts the body and passes it to parseResult. parseResult reads
 * codeID, time1 and time2 from the first array element and forwards them through ToIAPJniGo,
 * choosing the activity or login-day setter by eventType. httpSubmit blocks until the reply
 * arrives; HttpThread calls it from a Runnable.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpSend {
	// 提交服务器的地址
 
	private static final String url = "http://events.example:13777/event_tf.php";
	/**
	 * One MCrypt instance is reused both to encrypt requests and to decrypt replies.
	 */
	private MCrypt mcrypt = new MCrypt();
	
	/**
	 * 发送post请求
	 */   
	
	public void httpSubmit(String eventType,String json) {
		if(!ToIAPUtilGo.isNetworkAvailable()){
			//没联网
			ToIAPJniGo.networkError();
		}else{
			HttpPost httpRequest = new HttpPost(url);
			// Post运作传送变量必须用NameValuePair[]数组储存 */
			httpRequest.addHeader("charset","UTF-8");
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				Log.e("httpSubmit-Request:",json);
				//加密json为字符串
			    String strHex = MCrypt.bytesToHex(mcrypt.encrypt(json));
			    
			    // The server receives only the hex-encoded ciphertext, in one form field named
			    // data.
			    List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("data", strHex));
	
				// 发出HTTP request
				httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				// 取得HTTP response
				HttpResponse httpResponse = client.execute(httpRequest);
				Log.e("getStatusCode", String.valueOf(httpResponse.getStatusLine().getStatusCode()));
	
				// 若状态码为200 ok
				if (httpResponse.getStatusLine().getStatusCode() == 200) {	
					// 取出回应字串
					String result = EntityUtils.toString(httpResponse.getEntity());	
					// Line breaks are stripped from the reply before decryption. A body that is
					// empty after stripping skips parsing altogether.
					result = result.replaceAll("\n", "");
					Log.e("httpSubmit-result",result);			
					if(!"".equals(result)){
						String resultJson = new String(mcrypt.decrypt(result));
						parseResult(eventType, resultJson);
						Log.e("httpSubmit-trueResult",resultJson);	
					}
				}
			} catch (Exception e) {
				// Any encoding, network or decryption failure is only logged. Apart from the
				// offline case above, no error reaches the native side.
				Log.e("Exception", e.toString());
			} finally {
				// Closes the client's connection, read or not.
				client.getConnectionManager().shutdown();
			}
		}

	}
	

 
	/**
	 * Expects a JSON array whose first object has a numeric-string codeID and integer time1 and
	 * time2. An empty array does nothing. A missing key or a non-numeric codeID or eventType ends
	 * in the catch, with no native call made.
	 */
	public void parseResult(String eventType,String jsonStr) {   
				
	    	try {
	    		if(jsonStr != ""){
	    			if(jsonStr.length()<=0){
	    				return;
	    			}
	    			
	    		JSONArray array = new JSONArray(jsonStr);
	    		
	    		if (array.length() > 0) {

    			JSONObject object = array.getJSONObject(0);
    			String codeId = object.getString("codeID");
    			int beginTime = object.getInt("time1");
    			int endTime = object.getInt("time2");
    			Log.e("parseResult-codeId",codeId);

    			//判断0,1,2,2则为开启活动
    			//写入局中的起始时间和结束时间
    			if(Integer.valueOf(codeId) == 2){
    				// With codeID 2, eventType 1 sets the activity window and eventType 2 sets the
    				// login-day window, both with state 2. Any other eventType sets nothing.
    				if(Integer.valueOf(eventType) == 1){
    					Log.e("beginTime1", String.valueOf(beginTime));
    					//开启活动
        				ToIAPJniGo.setActivityTime(2,beginTime,endTime);
        			}else if(Integer.valueOf(eventType) == 2){
        				Log.e("beginTime2", String.valueOf(beginTime));
        				//开启签到
        				ToIAPJniGo.setLoginDayTime(2,beginTime,endTime);
        			}
    				
    			}else{
        				// Any codeID other than 2, for example 0 or 1, sends state 1 with the
        				// received times to both setters, whatever the eventType.
        				ToIAPJniGo.setActivityTime(1,beginTime,endTime);
        				ToIAPJniGo.setLoginDayTime(1,beginTime,endTime);
        				Log.e("关闭","endTime");
    			}
	    		}
	    		}
	            
	    	}catch(Exception e){
	    		e.printStackTrace();
	    		
	    	}		
	    }
	
	
 
	
}
