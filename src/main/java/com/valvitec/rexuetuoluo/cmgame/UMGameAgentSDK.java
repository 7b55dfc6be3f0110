/*
 * Forwards game analytics events to Umeng's UMGameAgent through static wrappers. Lifecycle, level
 * and pay calls pass their arguments through unchanged. bonus, buy and use first map small integer
 * ids to fixed event names or texts.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

public class UMGameAgentSDK {

  
	public static void init(Context context) {
        UMGameAgent.init(context);
    }
	
	public static void onResume(Context context) {
		UMGameAgent.onResume(context);
	}
	
	public static void onPause(Context context) {
        UMGameAgent.onPause(context);
    }
	
	public static void setPlayerLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	}
	
	public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }
	
	public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }
	
	public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }
	
	//签到奖励
	public static void bonus(int id) {
		// Days 1 to 8 map to fixed reward texts, each reported with the same fixed arguments 1,
		// 0.0 and 1. Any other id still reports an event, using an error text.
		switch (id) {
		case 1:
			UMGameAgent.bonus("签到1天奖励:5000金币",1,0.0,1);
			break;
		case 2:
			UMGameAgent.bonus("签到2天奖励:1个爱心,1个迷你炸弹,1个五彩炸弹",1,0.0,1);
			break;
		case 3:
			UMGameAgent.bonus("签到3天奖励:6000金币",1,0.0,1);
			break;
		case 4:
			UMGameAgent.bonus("签到4天奖励:2个爱心,2个幸运炸弹,2个交换水滴",1,0.0,1);
			break;
		case 5:
			UMGameAgent.bonus("签到5天奖励:8000金币",1,0.0,1);
			break;
		case 6:
			UMGameAgent.bonus("签到6天奖励:3个爱心,3个流星雨,3个幸运炸弹",1,0.0,1);
			break;
		case 7:
			UMGameAgent.bonus("签到7天奖励:10000金币",1,0.0,1);
			break;
		case 8:
			UMGameAgent.bonus("签到7天奖励:10000金币,5个爱心,2个交换水滴,1个迷你炸弹,1个幸运炸弹,1个五彩炸弹",1,0.0,1);
			break;
		default:
			UMGameAgent.bonus("签到天数有误",1,0.0,1);
			break;
		}
		
    }
	
	//购买道具
	public static void buy(int coin,int item,int amount,double price) {
		// Items 1 to 6 are reported under their own number as the item name, with amount and price
		// unchanged, and each also logs a label. Any other item is reported as "0" with amount 0
		// and price 0.0.
		switch (item) {
		case 1:
			UMGameAgent.buy("1", amount, price);
			Log.e("1", "迷你炸弹");
			break;
		case 2:
			UMGameAgent.buy("2", amount, price);
			Log.e("2", "幸运炸弹");
			break;
		case 3:
			UMGameAgent.buy("3", amount, price);
			Log.e("3", "五彩炸弹");
			break;
		case 4:
			UMGameAgent.buy("4", amount, price);
			Log.e("4", "交换水滴");
			break;
		case 5:
			UMGameAgent.buy("5", amount, price);
			Log.e("5", "流星雨");
			break;
		case 6:
			UMGameAgent.buy("6", amount, price);
			Log.e("6", "龙卷风");
			break;
		default:
			UMGameAgent.buy("0", 0, 0.0);
			Log.e("0", "0");
			break;
		}
    }
	
	//HP 金币 钻石
	//amount 使用量
	public static void use(int key, int amount) {
		String name = "";
		switch (key) {
		case 1:
			name = "体力";
			break;
		case 2:
			name = "金币";
			break;
		case 3:
			name = "钻石";
			break;

		default:
			break;
		}
		// Keys 1 to 3 choose the resource name, and any other key is sent with an empty name. The
		// price sent is always 0.0.
		UMGameAgent.use(name, amount, 0.0);
	}
	
	//充值
	public static void pay (double amt, String item, int number, double price, int source) {
		UMGameAgent.pay(amt, item, number, price, source);
	}
	
}
