/*
 * Receives purchase results from the billing library and turns each into a user-facing text. It
 * posts PAY_SUCCESS or PAY_FAILED with that text to the IAPHandler, then shows the same text as a
 * short toast on the activity.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class IAPCallBack implements GameInterface.IPayCallback{
    
	AppActivity activity = null;
	IAPHandler iapHandler = null;
	public IAPCallBack(AppActivity a, IAPHandler handler){
		activity = a;
		iapHandler = handler;
	}
	  	
	@Override
	public void onResult(int resultCode, String shopId, Object arg){
		String result = null;
		Log.e("onResult", String.valueOf(resultCode));
		switch (resultCode){
		// Result codes 1, 2 and 3 all count as a successful purchase. Every other code is reported
		// to the user as cancelled.
		case 1:
		case 2:
		case 3:
			result = "购买道具：[" + ToIAPUtilGo.getShopName(shopId) + "] 成功！";
			Message msg = iapHandler.obtainMessage();
		    msg.what = IAPHandler.PAY_SUCCESS;
		    msg.obj = result;
		    iapHandler.sendMessage(msg);
		    //IAP call back to game
			break;
		default:
			result = "购买道具：[" + ToIAPUtilGo.getShopName(shopId) + "] 取消！";
			Message msg1 = iapHandler.obtainMessage();
			msg1.what = IAPHandler.PAY_FAILED;
			msg1.obj = result;
			iapHandler.sendMessage(msg1);
			//IAP call back to game
		}		
		
		Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();

	}
	
}
