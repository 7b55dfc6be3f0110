/*
 * Static helpers for the game's payment and device-info code. Lookup tables keyed by product ids 1
 * to 21 give each product's label, price and three-digit code. Device and network queries go
 * through the context or activity that ToIAPJniGo returns. Small file helpers keep a user id and
 * an appended log in app-private storage. Most helpers catch exceptions and return "", 0, null or
 * a fixed default, so callers must treat those values as unknown. getIMSI and getProvidersName
 * read the subscriber ID only after isCanUseSim reports the SIM ready, and getProvidersID maps
 * that ID's prefix to a carrier number.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

public class ToIAPUtilGo {

	/**
	 * Name of the app-private file that holds the user id; writeUserId writes it whole and
	 * getUserId reads it back.
	 */
	private static final String uIdFile    		= "userId.txt";
	/**
	 * Name of the app-private log file that writeUserLog appends to, readUserLog reads and
	 * clearUserLog empties.
	 */
	private static final String CannonDefenderLog = "CannonDefenderLog.txt";
	
	/**
	 * Maps a product id given as text to its label. Integer.parseInt throws NumberFormatException
	 * on non-numeric text, and ids outside 1 to 21 give "". The labels match getPayName for every
	 * id except 12.
	 */
	public static String getShopName(String shopId){
		String name = "";
		int id = Integer.parseInt(shopId);
		
		switch (id) {
		//新手礼包
		case 1:
			name = "新手礼包";
			break;
		//1万金币
		case 2:
			name = "1万金币";
			break;
		//25万金币
		case 3:
			name = "25万金币";
			break;
		//50钻石
		case 4:
			name = "50钻石";
			break;
		//200钻石
		case 5:
			name = "200钻石";
			break;
		//800钻石
		case 6:
			name = "800钻石";
			break;
		//体力
		case 7:
			name = "体力+1";
			break;
		case 8:
			name = "体力+10";
			break;
		case 9:
			name = "体力+25";
			break;
		//必杀
		case 10:
			name = "必杀";
			break;
		//立即复活
		case 11:
			name = "立即复活";
			break;
		//强制解锁
		case 12:
			name = "强制解锁";
			break;
		//一键满级
		case 13:
			name = "一键满级";
			break;
		//聚合体进阶
		case 14:
			name = "聚合体进阶";
			break;
		//陀螺礼包
		case 15:
			name = "陀螺礼包";
			break;
		//伙伴礼包
		case 16:
			name = "伙伴礼包";
			break;
		//限时大礼包
		case 17:
			name = "限时大礼包";
			break;
		//超值大礼包
		case 18:
			name = "超值大礼包";
			break;
		//闯关大礼包
		case 19:
			name = "闯关大礼包";
			break;
		//通关大礼包
		case 20:
			name = "通关大礼包";
			break;
		//豪华大礼包
		case 21:
			name = "豪华大礼包";
			break;
		default:
			break;
		}
		return name;
	}
	
	/**
	 * Returns the label for an int product id from 1 to 21, or "" for any other id; it uses the
	 * same ids as getPayMoney and getPayCode.
	 */
	public static String getPayName(int payId) {
		String payName = "";
		switch (payId) {
		//新手礼包
		case 1:
			payName = "新手礼包";
			break;
		//1万金币
		case 2:
			payName = "1万金币";
			break;
		//25万金币
		case 3:
			payName = "25万金币";
			break;
		//50钻石
		case 4:
			payName = "50钻石";
			break;
			//200钻石
		case 5:
			payName = "200钻石";
			break;
			//800钻石
		case 6:
			payName = "800钻石";
			break;
			//体力+1
		case 7:
			payName = "体力+1";
			break;
			//体力+10
		case 8:
			payName = "体力+10";
			break;
			//体力+25
		case 9:
			payName = "体力+25";
			break;
			//必杀
		case 10:
			payName = "必杀";
			break;
			//立即复活
		case 11:
			payName = "立即复活";
			break;
			//立即解锁
		case 12:
			payName = "立即解锁";
			break;
			//一键满级
		case 13:
			payName = "一键满级";
			break;
			//聚合体进阶
		case 14:
			payName = "聚合体进阶";
			break;
			//陀螺礼包
		case 15:
			payName = "陀螺礼包";
			break;
			//伙伴礼包
		case 16:
			payName = "伙伴礼包";
			break;
			//限时大礼包
		case 17:
			payName = "限时大礼包";
			break;
			//超值大礼包
		case 18:
			payName = "超值大礼包";
			break;
			//闯关大礼包
		case 19:
			payName = "闯关大礼包";
			break;
			//通关大礼包
		case 20:
			payName = "通关大礼包";
			break;
			//豪华大礼包
		case 21:
			payName = "豪华大礼包";
			break;
		default:
			break;
		}
		return payName;
	}
	
	/**
	 * Returns the price for product ids 1 to 21 and 0.0 for any other id; for example id 5 gives 6
	 * and id 1 gives 0.01.
	 */
	public static double getPayMoney(int payId) {
		double payMoney = 0.0;
		switch (payId) {
		//新手礼包
		case 1:
			payMoney = 0.01;
			break;
		//1万金币
		case 2:
			payMoney = 2;
			break;
		//25万金币
		case 3:
			payMoney = 20;
			break;
		//50钻石
		case 4:
			payMoney = 2;
			break;
		//200钻石
		case 5:
			payMoney = 6;
			break;
		//800钻石
		case 6:
			payMoney = 20;
			break;
		//体力
		case 7:
			payMoney = 2;
			break;
		case 8:
			payMoney = 10;
			break;
		case 9:
			payMoney = 20;
			break;
		//必杀
		case 10:
			payMoney = 10;
			break;
		//立即复活
		case 11:
			payMoney = 2;
			break;
		//立即解锁
		case 12:
			payMoney = 10;
			break;
		//一键满级
		case 13:
			payMoney = 8;
			break;	
		//聚合体进阶
		case 14:
			payMoney = 10;
			break;
		//陀螺礼包
		case 15:
			payMoney = 20;
			break;
		//伙伴礼包
		case 16:
			payMoney = 20;
			break;
		//限时大礼包
		case 17:
			payMoney = 8;
			break;
		//超值大礼包
		case 18:
			payMoney = 12;
			break;
		//闯关大礼包
		case 19:
			payMoney = 15;
			break;
		//通关大礼包
		case 20:
			payMoney = 18;
			break;
		//豪华大礼包
		case 21:
			payMoney = 29;
			break;
		default:
			break;
		}
		return payMoney;
	}

	/**
	 * Returns the id as a three-digit zero-padded code, so 7 gives "007" and 21 gives "021"; ids
	 * outside 1 to 21 give "".
	 */
	public static String getPayCode(int payId) {
		String payCode = "";
		switch (payId) {
		//新手礼包
		case 1:
			payCode = "001";
			break;
		//1万金币
		case 2:
			payCode = "002";
			break;
		//25万金币
		case 3:
			payCode = "003";
			break;
		//50钻石
		case 4:
			payCode = "004";
			break;
		//200钻石
		case 5:
			payCode = "005";
			break;
		//800钻石
		case 6:
			payCode = "006";
			break;
		//体力
		case 7:
			payCode = "007";
			break;
		case 8:
			payCode = "008";
			break;
		case 9:
			payCode = "009";
			break;
		//必杀
		case 10:
			payCode = "010";
			break;
		//立即复活
		case 11:
			payCode = "011";
			break;
		//立即解锁
		case 12:
			payCode = "012";
			break;
		//一键满级
		case 13:
			payCode = "013";
			break;
		//聚合体进阶
		case 14:
			payCode = "014";
			break;
		//陀螺礼包
		case 15:
			payCode = "015";
			break;
		//伙伴礼包
		case 16:
			payCode = "016";
			break;
		//限时大礼包
		case 17:
			payCode = "017";
			break;
		//超值大礼包
		case 18:
			payCode = "018";
			break;
		//闯关大礼包
		case 19:
			payCode = "019";
			break;
		//通关大礼包
		case 20:
			payCode = "020";
			break;
		//豪华大礼包
		case 21:
			payCode = "021";
			break;
		default:
			break;
		}
		return payCode;
	}

	//根据IMSI前五位判断运营商
	 public static int getProvidersID(){	        	     
		 	// Starts at 1 (other), so an empty IMSI, as when the SIM is not ready, skips the
		 	// switch and returns 1.
		 	int providersId = 1;
		 	if (getIMSI().length() > 0) {
		 		// The first five IMSI digits are the mobile country and network codes. For
		 		// example, an IMSI starting 46001 yields 6, and an unlisted prefix yields 1.
		 		// getIMSI is called twice here, and each call queries the TelephonyManager again.
		 		switch (Integer.parseInt(getIMSI().substring(0, 5))) {
				case 46000:
				case 46002:
				case 46007:
				case 46020:
					providersId = 5;// 移动
					break;
	
				case 46001:
				case 46006:
					providersId = 6;// 联通
					break;
	
				case 46003:
				case 46005:
					providersId = 7;// 电信
					break;
	
				default:
					providersId = 1;// 其它
					break;
				}
	        }		 	
		 	return providersId;
	    }
	 /**
	  * Returns the versionName of this package, or "unknow" when the package lookup fails.
	  */
	 public static String getVersion(){
		 try {
			 return ToIAPJniGo.getContext().getPackageManager().getPackageInfo(ToIAPJniGo.getContext().getPackageName(), 0).versionName;
		 } catch (PackageManager.NameNotFoundException e) {
	           e.printStackTrace();
	           return "unknow";
	        }
	 	}
	 /**
	  * Returns the versionCode of this package, or 0 when the lookup fails.
	  */
	 public static int getVersionCode(){
		 	int vcode = 0;
		 	try {
		 		vcode = ToIAPJniGo.getContext().getPackageManager().getPackageInfo(ToIAPJniGo.getContext().getPackageName(), 0).versionCode;
		 	} catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
		 	
		 	return vcode;
	 	}
	 /**
	  * Does the same lookup as getVersion, but any exception yields "" instead of "unknow".
	  */
	 public static String getVersionName(){
		 	String vname = "";
		 	try {
		 		vname = ToIAPJniGo.getContext().getPackageManager().getPackageInfo(ToIAPJniGo.getContext().getPackageName(), 0).versionName;
		 	} catch (Exception e) {
	        }
		 	
		 	return vname;
	 	}
	 
	 /**
	  * This returns the subscriber ID, the same value as getIMSI; "" when the SIM is not ready, the
	  * call throws or it gives no ID.
	  */
	 public static String getProvidersName() { 
		 	String providersName = "";
		 	if(!isCanUseSim()){
		 	}else{
			    try {
			    	providersName=((TelephonyManager) ToIAPJniGo.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			    	if(providersName == null){
			    		providersName = "";
			    	}
			    }
			   	catch(Exception e){	
			   	}			  
		 	}
		    return providersName;
		}

	//获取Mac地址
	public static String getLocalMacAddress() {
		// Stays null when any step throws, so on failure callers get null rather than "".
		String macAddress = null;
		try {
			WifiManager wifiManager = (WifiManager) ToIAPJniGo.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		} catch(Exception e) {
			
		}
		return macAddress;
	}
	
	/**
	 * Returns the device ID from TelephonyManager, or "" if the call throws; unlike getIMSI, it
	 * does not check the SIM state first.
	 */
	public static String getIMEI() {
		String imei = "";
		try {
			imei = ((TelephonyManager) ToIAPJniGo.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {}
		return imei;
	}
	
	public static String getIMSI() {
		String imsi = "";
		// The subscriber ID is read only when the SIM state is READY; otherwise, or when it gives
		// no ID, "" is returned.
		if(!isCanUseSim()){
	 	}else{
		    try {
		    	TelephonyManager telManager = (TelephonyManager) ToIAPJniGo.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		    	imsi = telManager.getSubscriberId();
		    	if(imsi == null){
		    		imsi = "";
		    	}
		    }
		   	catch(Exception e){	
		   	}			  
	 	}
	    return imsi;

	}
	 
	/**
	 * Parses a yyyy-MM-dd string as midnight in the default time zone and returns epoch
	 * milliseconds. When parsing fails, date still holds the time of the call, so the current time
	 * is returned.
	 */
	public static long getStringToDate(String s) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = sdf.parse(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	 
	/**
	 * Returns only the seconds field of the current time, from 0 to 59, and logs it; for example,
	 * at 12:30:45 it returns 45.
	 */
	public static int getDateTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("ss"); 
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间  
		int seconds = Integer.valueOf(formatter.format(curDate));
		Log.e("date",String.valueOf(seconds));
		return seconds;
	}
	/**
	 * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. It returns false
	 * when none is, when the service is absent or when a call throws.
	 */
	public static boolean isNetworkAvailable() {

		try {
			ConnectivityManager connectivity = (ConnectivityManager) ToIAPJniGo.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	public static int getPropsPrice(int id){
		int price = 0;		
		return price;
		
	}
	public static float getShopPrice(int id){
		float price = 0.0f;		
		return price;
		
	}
	 
	
	/**
	 * Returns the Android release string from Build.VERSION.RELEASE, or "" if reading it throws.
	 */
	public static String getOsVersion() {
		String releaseVersion = "";
		try {
			releaseVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {

        }
        return releaseVersion;
    }
	/**
	 * Reads a string meta-data entry from the manifest of the app activity's package. It returns
	 * null when the key is absent or not a string. It returns "" when the lookup throws, which
	 * includes the case where the app has no meta-data bundle.
	 */
	public static	String getMetaValue(String key) { 
    	String value = "";
    	try {    		            
    	    ApplicationInfo info =  ToIAPJniGo.getAppActivity().getPackageManager().getApplicationInfo(ToIAPJniGo.getAppActivity().getPackageName(), PackageManager.GET_META_DATA); 
    	    Bundle metaData = info.metaData; 
    	    value =  metaData.getString(key);    	     	        
    	} catch (Exception e) {} 
    	return value; 
    }
	
	/**
	 * Returns the label that the PackageManager gives for the ApplicationInfo of the app
	 * activity's package.
	 */
	public static String getApplicationName() { 
		  PackageManager packageManager = null; 
		  ApplicationInfo applicationInfo = null; 
		  try { 
		   packageManager = ToIAPJniGo.getAppActivity().getApplicationContext().getPackageManager(); 
		   applicationInfo = packageManager.getApplicationInfo(ToIAPJniGo.getAppActivity().getPackageName(), 0); 
		  } catch (PackageManager.NameNotFoundException e) { 
		   applicationInfo = null; 
		  } 
		  String applicationName = 
		   (String) packageManager.getApplicationLabel(applicationInfo);
		  return applicationName; 
		}
	
	/**
	 * Returns true only when an active network exists and is of type WIFI; any exception yields
	 * false. It uses the Context passed in rather than the ToIAPJniGo context.
	 */
	public static boolean isWifi(Context cxt) {  
		boolean isWifi = false;	
		try {
	        ConnectivityManager connectivityManager = (ConnectivityManager)cxt.getSystemService(Context.CONNECTIVITY_SERVICE);  
	        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
	        if (activeNetInfo != null  
	                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {  
	            isWifi = true;		
	        }  
		} catch (Exception e) {
		}
        return isWifi;
	}
	
	/**
	 * Reads the integer meta-data channelId. Bundle.getInt gives 0 for a missing key, and 0 is
	 * turned into 9999999, so channelId 1234 gives "1234" and no entry gives "9999999". If the
	 * lookup throws, the preset "9999999" is returned.
	 */
	public static String getChannel(){	
		String channel = "9999999";
		try {
			ApplicationInfo ai = ToIAPJniGo.getContext().getPackageManager().getApplicationInfo(ToIAPJniGo.getContext().getPackageName(), PackageManager.GET_META_DATA);
			int number = ai.metaData.getInt("channelId");  
			if(number==0){
			 number = 9999999;
			}
			channel=Integer.toString(number);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}
	
	/**
	 * Hashes the UTF-8 bytes of str with MD5 and returns 16 uppercase hex characters taken from
	 * the middle of the digest.
	 */
	public static String getMD5(String str){
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(str.getBytes("UTF-8"));
			} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			byte[] byteArray = messageDigest.digest();
			StringBuffer md5StrBuff = new StringBuffer();
			for (int i = 0; i < byteArray.length; i++) {
				// Pads single-digit bytes, so 0x0a becomes "0a". This keeps two characters per
				// byte and 32 characters in total.
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1){
					md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
				}else{
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
				}
			}
			// Keeps characters 8 to 23 of the 32-character hex string, which are the hex of digest
			// bytes 4 to 11, then uppercases them.
			return md5StrBuff.substring(8, 24).toUpperCase();
	}
	
	/**
	 * Reads an app-private file line by line and ends every line with "\n", so the "\r\n" endings
	 * that writeUserLog writes come back as "\n". A missing file yields "", and a read error
	 * returns the lines read so far.
	 */
	private static String readAllDataFromFile(Context context, String strFilename) {
		String data = "";
		try {
			FileInputStream fin = context.openFileInput(strFilename);
			if (fin != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(fin);
				BufferedReader bufReader = new BufferedReader(inputStreamReader);
				String line = "";
				while ((line = bufReader.readLine()) != null) {
					data += line + "\n";
				}
				fin.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Reads as many bytes as available() reports, in one read call, and decodes them as UTF-8; a
	 * missing file yields "".
	 */
	private static String readDataFromFile(Context context, String strFilename) {
		String data = "";
		try {
			FileInputStream fin = context.openFileInput(strFilename);

			byte[] buffer = new byte[fin.available()];
			fin.read(buffer);
			data = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Writes data as bytes in the platform default charset. iMode goes to openFileOutput:
	 * MODE_PRIVATE alone replaces the file, while MODE_APPEND adds to its end. Failures are
	 * printed and ignored.
	 */
	private static void writeDataToFile(Context context, String strFilename, String data, int iMode) {
		try {
			FileOutputStream fout = context.openFileOutput(strFilename, iMode);
			fout.write(data.getBytes());
			fout.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void writeUserId(Context context, String strUid) {
		writeDataToFile(context, uIdFile, strUid, Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns the stored user id exactly as it was written, with no newline added, or "" when
	 * writeUserId has never run.
	 */
	public static String getUserId(Context context) {
		return readDataFromFile(context, uIdFile);
	}
	
	public static void writeUserLog(String strLog) {
		// Each entry gets a CRLF so that entries stay on separate lines in the appended file.
		String strData = strLog + "\r\n";
		writeDataToFile(ToIAPJniGo.getContext(), CannonDefenderLog, strData, Context.MODE_PRIVATE | Context.MODE_APPEND);		 
	}
	
	public static String readUserLog() {
		return readAllDataFromFile(ToIAPJniGo.getContext(), CannonDefenderLog);
	}
	
	/**
	 * Empties the log by rewriting it with "" without MODE_APPEND, which truncates the file.
	 */
	public static void clearUserLog() {
		writeDataToFile(ToIAPJniGo.getContext(), CannonDefenderLog, "",Context.MODE_PRIVATE);
	}
	
	public static void DeleteFolder(String folderPath)
	{
    	return;
	}

	/**
	 * Reports true only when the SIM state is SIM_STATE_READY; any other state, or an exception,
	 * gives false. getIMSI and getProvidersName check it before they read the subscriber ID.
	 */
	public static boolean isCanUseSim() {
		   boolean available = false;
	 try {
		   android.telephony.TelephonyManager mgr = (android.telephony.TelephonyManager) ToIAPJniGo
	     .getContext().getSystemService(
	               android.content.Context.TELEPHONY_SERVICE);
	     switch (mgr.getSimState()) {
	     case android.telephony.TelephonyManager.SIM_STATE_READY:
	      available = true;
	      break;
	     default:
	      break;
	     }
	   } catch (Exception e) {
	    e.printStackTrace();
	   }

	   return available;
	  }
}
