/*
 * Acts as a static bridge between the Java side and the native game code. setParam must run first:
 * it stores the context, the activity, an IAPHandler on the main looper and an HttpSend, derives
 * providerCode, pushes the fixed "A" settings to native code, starts the billing SDK and launches
 * two background HttpThread requests. After that, orders, redeem-code results and tip texts are
 * turned into Message objects posted to the shared iapHandler. Results go back to the game through
 * the native methods, and level and purchase events go to UMGameAgentSDK. Calling the posting or
 * vibrate methods before setParam fails on a null iapHandler or appActivity.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.app.Service;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.wz.senddata.cj.Manager;
import com.wz.senddata.cj.ResultInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToIAPJniGo {
    
    /**
     * Set only by setParam and read by every later call, so these are null until it runs.
     */
    private static Context context;
    private static IAPHandler iapHandler;
    private static AppActivity appActivity;
    private static HttpSend http;
    
	public static String str = "";
	
		/**
		 * Written by orderShop with the last ordered goods id.
		 */
		public static int m_goodsId = 0;
		public static int m_shopType = 0;
		/**
		 * Stays -1 when the provider name is empty; setParam sets it to 5, 6 or 7 otherwise.
		 */
		public static int providerCode = -1;
	
		public static void Stat(int a, int b, int c, int d)
		{
		}
	
//在此进行初始化SDK
		public static void setParam(AppActivity activity,Context con)
		{
			context = con;
			appActivity = activity;
			// Bound to the main looper, so messages posted from any thread, including the
			// redeem-code callback, are handled on the main thread.
			iapHandler = new IAPHandler(context, Looper.getMainLooper());
			http = new HttpSend();
			imsi = ToIAPUtilGo.getProvidersName();
			if(imsi.equals("")){
				providerCode = -1;
			}else if (imsi.startsWith("46000")||imsi.startsWith("46002")||imsi.startsWith("46007")) {/* cmcc */
				providerCode = 5;
		    } else if (imsi.startsWith("46001")) {/* cucc */
		    	providerCode = 6;
		    } else if (imsi.startsWith("46003")){
		    	providerCode = 7;
		    }else {
		    	providerCode = 5;
		    }
			// The native settings are pushed before the billing SDK is initialized, and the
			// background requests start last.
			showPackage("A");
			GameInterface.initializeApp(activity);
			checkActStatus();
		}
		public static IAPHandler getIAPHandler(){
			return iapHandler;
		}
		public static AppActivity getAppActivity(){
			return appActivity;
		}
	   /* 游戏与支付SDK的桥梁,marketInfo经过计费代码处理后对应CM游戏基地的商品代码*/
		public static void confrimPay(String marketInfo){	
			Log.e("order","shopId->"+marketInfo);
			// The billing result reaches the game through IAPCallBack, which holds the same
			// activity and handler.
			GameInterface.doBilling(appActivity, true, true, marketInfo,null, new IAPCallBack(appActivity,iapHandler));
		}
		
	   /* 游戏退出的回调*/	    
		public static void exitGame() {
				// Cancelling only shows a toast. Confirming finishes the activity and then ends
				// the whole process with System.exit(0).
				GameInterface.exit(appActivity, new GameInterface.GameExitCallback(){
					@Override
					public void onCancelExit() {
						Toast.makeText(appActivity, "取消退出", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onConfirmExit() {
						appActivity.finish();
						System.exit(0);
					}
				});
		}
		
		public static void transferFrame(){
			// A fresh Message works here because sendMessage sets iapHandler as its target.
			Message msg = new Message();
			msg.what = IAPHandler.HANDLER_SHOW_DIALOG;
			iapHandler.sendMessage(msg);
		}
		
		public static void codeInvalid(){
			
		}
		public static void goods(int goodsId,int price){//购买物品
			UMGameAgentSDK.use(goodsId,price);
		}
				
		public static void  finishLevel(int level,int state){//结束关卡
			// Only state 1 counts as finished; every other value is reported as a failed level.
			if(state==1){
				UMGameAgentSDK.finishLevel(String.valueOf(level));
			}else{
				UMGameAgentSDK.failLevel(String.valueOf(level));
			}
		}
		public static void  startLevel(int level){ //开始关卡
			Log.e("游戏开始", String.valueOf(level));
			UMGameAgentSDK.startLevel(String.valueOf(level));
		}
		
		
	/**
	 * Native entry points the Java side calls to hand rewards and order outcomes back to the game.
	 */
	public static native void addDiamond(int diamond);
	public static native void addAP(int ap);
	public static native void addGold(int gold);
	public static native void orderSuccess();
	public static native void networkError();
	public static native void orderFaild();
	
	protected static void sendCodeIDtoGame(int code) {
		
		// Codes 401 to 406 inclusive close the window and go to the native verifyTheCode. Any
		// other code is posted as message CODE with the code as text, so 990 posts "990".
		if(code >= 401&& code <= 406){
			IAPHandler.winClose();
			verifyTheCode(code);
		}else{
			Message msg =  iapHandler.obtainMessage();
			msg.what = IAPHandler.CODE;
			msg.obj = String.valueOf(code);
			iapHandler.sendMessage(msg);
		}
		Log.e("code->", String.valueOf(code));
	}
	public static native void newHandShowChallengePackage(String showchallengepackage);
	public static native void newHandGameShowPackage(String gameshowpackage);
	public static native void newHandStarShowPackage(String starshowpackage);
	/**
	 * Only the first array element's codeID is used. For example, [{"codeID":402}] closes the
	 * window and calls verifyTheCode(402). An empty array or a missing codeID throws
	 * JSONException, which is only printed, so the game hears nothing.
	 */
	public static void pushVerifyTheCode(final String redeemCode){
		Manager.sendRedeemcodeRequest(context, redeemCode, new ResultInterface() {
			@Override
			public void result(String results) {
				if (results != null) {
					try {
						JSONArray jsonArray = new JSONArray(results);
						JSONObject jsonObject = jsonArray.getJSONObject(0);		
						int theCode = jsonObject.getInt("codeID");
						sendCodeIDtoGame(theCode);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A null result is reported as code 994 through the same CODE message that
					// sendCodeIDtoGame uses.
					Message msg =  iapHandler.obtainMessage();
					msg.what = IAPHandler.CODE;
					msg.obj = "994";
					iapHandler.sendMessage(msg);
				}
			}
		});
	}
	public static void setPlayerLevel(int level){//记录角色等级
		UMGameAgentSDK.setPlayerLevel(level);
	}
	
	/**
	 * Codes 990 to 993 get their own text, and anything else, including 994, gets the default. A
	 * non-numeric msgCode makes parseInt throw before any message is posted.
	 */
	public static void showMsg(String msgCode)
	{
		Log.e("msg", msgCode);
		String tip;
		switch (Integer.parseInt(msgCode)) {
		case 990:
			tip = "该兑换码已被使用";
			break;
		case 991:
			tip = "用户已兑换过，每用户只能兑换一次";
			break;
		case 992:
			tip = "非法兑换码";
			break;
		case 993:
			tip = "未开放兑换系统";
			break;
		default:
			tip = "激活码无效";
			break;
		}
		Message msg = iapHandler.obtainMessage(IAPHandler.MSGSTR);
		msg.obj = tip;
		msg.arg1 = 1;
		iapHandler.sendMessage(msg);
	}
	
	/**
	 * Only type "A" has any effect; any other string is ignored. It sets the audit flag and
	 * operator 1, switches every package display to 0, and sets the three probabilities 50, 40 and
	 * 10, which add up to 100.
	 */
	public static void showPackage(String type)
	{
		if(type.equals("A"))//监控包
		{
		 setAuditVer(1);//监控标识
		 setOperators(1);
		 showStartGamePackage(0);//包
		 showStrengthenPackage(0);//主UI
		 showMateStrengthenPackage(0);//后续UI
		 setGameShowPackage(0);
		 gameOverShowPack(0);//结束游戏
		 setGameVersion(ToIAPUtilGo.getVersionName());
		 selectLevelShowPackage(0);
		 clickLevelShowPaceage(0);
		 showChallengePackage("0,0,0,");
		 gameShowPackage("0,");
		 starShowPackage("0,");
		 newHandShowChallengePackage("0,");
		 newHandGameShowPackage("0,");
		 newHandStarShowPackage("0,");
		 setShuiJingProbability(50,40,10);
		 isShowLoginBtn(0);
		 isShowShuiJintBtn(0);
		 setQuitPackage(0);
		 setAwardId(0);
		}
	}
	public static void showQuitDialog()
	{
		exitGame();
	}
	public static void orderFailedByIAP(String winId,String outerBiilingSysError) {
	
	}
	/**
	 * The trade code argument is ignored; any call simply reports success to native code.
	 */
	public static void orderSuccessByIAP(String percSmsTradeCodeStr) {
		orderSuccess();
	}
	
	public static void orderShop(int goodsId, int count,
			int isEtcShop, int shopType) {
		// Only goodsId is kept. count, isEtcShop and shopType are only logged, and the pay code
		// goes to the handler as message ORDER.
		m_goodsId = goodsId;
		// The goods id is mapped to a pay code here, and that pay code, not the id, is what the
		// ORDER message carries.
		String truePayCode = ToIAPUtilGo.getPayCode(goodsId);
			Log.e("goodsId->",String.valueOf(goodsId));
			Log.e("buyCnt->",String.valueOf(count));
			Log.e("id->",String.valueOf(isEtcShop));
			Log.e("truePayCode->",truePayCode);
		Message msg =  iapHandler.obtainMessage();
		msg.what = IAPHandler.ORDER;
		msg.obj = truePayCode;
		iapHandler.sendMessage(msg);
	}
	private static void reportPay(String info,String payCode,int count,String prefbillingId,int pCount){
		
	}
	public static native void setAwardId(int ver);//设置包序号
	public static native void setQuitPackage(int ver);//设置是否显示游戏退出的包
	public static native void setOperators(int operatorCode);//设置运营商
	public static native void setAuditVer(int ver); //监控包
	public static native void verifyTheCode(int code);
	public static native void setLoginDayTime(int start,int last,int flag);
	public static native void setActivityTime(int start,int last,int flag);
	public static native void setShuiJingProbability(int a,int b,int c);
	public static native void setGameShowPackage(int a);
	public static native void setGameVersion(String versionName);
	public static native void showStartGamePackage(int version);
	public static native void showStrengthenPackage(int version);//主UI购买
	public static native void showMateStrengthenPackage(int version);//进入游戏前购买
	public static native void showChallengePackage(String levelinfo);
	public static native void isShowLoginBtn(int show_login);
	public static native void isShowShuiJintBtn(int show_shuijing);
	public static native void gameShowPackage(String info_pack);
	public static native void starShowPackage(String info_pack);
	public static native void clickLevelShowPaceage(int level);
	public static native void gameOverShowPack(int level);
	public static native void selectLevelShowPackage(int level);
	public static native void setBuyText(int BuyText);
	
	public static void vibrate(long milliseconds) {
		// Depends on setParam having set appActivity.
		Vibrator vib = (Vibrator) appActivity.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
		
	public static void vibrate(long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) appActivity.getSystemService(Service.VIBRATOR_SERVICE);
		// A repeat index of 1 makes the pattern loop from its second entry, and -1 plays it once.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
		
	}
	
	private static String imsi = "";
	/**
	 * Each request runs on its own thread with event type "1" or "2" and the same request type.
	 * The threads are not joined, so the two may finish in either order after setParam returns.
	 */
	private static void checkActStatus()
	{
		HttpThread activityRequest = new HttpThread();
		activityRequest.setEventType("1");
		activityRequest.setRequesttype("req_zj");
		new Thread(activityRequest).start();
		
		HttpThread signInRequest = new HttpThread();
		signInRequest.setEventType("2");
		signInRequest.setRequesttype("req_zj");
		new Thread(signInRequest).start();
	}

	public static Context getContext()
	{
		return context;
	}
	
	public static HttpSend getHttp()
	{
		return http;
	}
}
