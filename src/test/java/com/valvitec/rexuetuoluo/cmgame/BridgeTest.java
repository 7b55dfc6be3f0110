/*
 * Each test launches AppActivity with a SIM, then calls the static entry points of ToIAPJniGo,
 * ToIAPUtilGo and UMGameAgentSDK. It checks their effects through Robolectric shadows: toasts,
 * dialogs, vibrator, process kill, log lines and shared preferences. Work posted to the main
 * looper runs only when idle() is called, so idle() comes before each check. The billing and
 * redeem-code SDKs answer by fixed rules, which makes outcomes such as an unpaid order or a used
 * code predictable.
 */
package com.valvitec.rexuetuoluo.cmgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Each part of the bridge, through the app as AppActivity starts it. */
public class BridgeTest extends AppCase {

	private AppActivity activity;

	@Before
	public void start() {
		activity = launch("460001234567890");
	}

	@Test
	public void purchaseGoesThroughBillingAndBackToTheGame() {
		// The billing SDK here always answers unpaid, so ordering item 1 ends in the cancelled
		// toast.
		ToIAPJniGo.orderShop(1, 1, 0, 0);
		idle();
		assertEquals("购买道具：[新手礼包] 取消！", ShadowToast.getTextOfLatestToast());

		// The billing stand-in never pays: the paid answer is given here, by the test alone.
		new IAPCallBack(activity, ToIAPJniGo.getIAPHandler()).onResult(1, "021", null);
		idle();
		assertEquals("购买道具：[豪华大礼包] 成功！", ShadowToast.getTextOfLatestToast());
		// Passes the same pay code to the game side; the test only requires that the call doesn't
		// throw.
		ToIAPJniGo.orderSuccessByIAP("021");
	}

	@Test
	public void exitAsksFirst() {
		// The first exit goes through the billing SDK's confirm dialog; its negative button leads
		// to the cancel toast.
		ToIAPJniGo.showQuitDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());

		IAPHandler handler = ToIAPJniGo.getIAPHandler();
		// Posting HANDLER_SHOW_QUITDIALOG shows the handler's own dialog; cancelling it must only
		// dismiss it and must not kill the process.
		handler.sendMessage(handler.obtainMessage(IAPHandler.HANDLER_SHOW_QUITDIALOG,
				new IAPHandler.DialogMessage("", "退出？")));
		idle();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(quit.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		handler.sendMessage(handler.obtainMessage(IAPHandler.HANDLER_SHOW_QUITDIALOG,
				new IAPHandler.DialogMessage("", "退出？")));
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming kills the app's own process, which ShadowProcess records instead of ending
		// the test.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void redeemCodeDialog() throws Exception {
		// Order matters. GIFT403 closes the dialog (null) only the first time, because the SDK
		// remembers used codes. NOGIFT is unknown. With no network the SDK answers null, which
		// shows as the invalid-code prompt.
		assertEquals("请输入激活码！", redeem(""));
		assertEquals(null, redeem("GIFT403"));
		assertEquals("该兑换码已被使用", redeem("GIFT403"));
		assertEquals("非法兑换码", redeem("NOGIFT"));
		cutNetwork();
		assertEquals("激活码无效", redeem("GIFT404"));

		// The close button must dismiss the dialog on its own, with no code entered.
		ToIAPJniGo.transferFrame();
		idle();
		IAPHandler.dialog.findViewById(R.id.btn_close).performClick();
		assertFalse(IAPHandler.dialog.isShowing());
	}

	/**
	 * Running total of msgStr lines expected so far; waitForLogs counts every line logged in the
	 * test, so the expectation has to accumulate.
	 */
	private int prompts;

	/** Opens the dialog and presses OK with the code: its prompt, or null when it closed. */
	private String redeem(String code) throws Exception {
		ToIAPJniGo.transferFrame();
		idle();
		Dialog dialog = IAPHandler.dialog;
		((EditText) dialog.findViewById(R.id.et)).setText(code);
		dialog.findViewById(R.id.btn_ok).performClick();
		idle();
		// A dialog still showing after OK means the code was refused, and textView1 holds the
		// reason.
		String prompt = dialog.isShowing()
				? ((TextView) dialog.findViewById(R.id.textView1)).getText().toString() : null;
		dialog.dismiss();
		// Two seconds after OK, msgStrShow hides the prompt (both log msgStr): wait for it.
		prompts += prompt == null || code.isEmpty() ? 1 : 2;
		assertEquals(prompts, waitForLogs("msgStr", prompts).size());
		return prompt;
	}

	@Test
	public void analyticsReachUmeng() throws Exception {
		// Umeng keeps the context it was first given, perhaps an earlier test's: its preferences
		// count the game events taken (gkvc) when the activity pauses.
		SharedPreferences umeng = null;
		// Finds the static Context field by its type; field.get(null) works only because the field
		// is static.
		for (Field field : Class.forName("com.umeng.analytics.pro.ap").getDeclaredFields()) {
			if (field.getType() == Context.class) {
				field.setAccessible(true);
				umeng = ((Context) field.get(null)).getSharedPreferences("umeng_general_config", 0);
			}
		}
		// Eight more events are expected, one for each call below other than setPlayerLevel, which
		// is checked through userlevel instead.
		int taken = umeng.getInt("gkvc", 0) + 8;
		ToIAPJniGo.startLevel(1);
		ToIAPJniGo.finishLevel(1, 1);
		ToIAPJniGo.finishLevel(2, 0);
		ToIAPJniGo.goods(1, 10);
		ToIAPJniGo.setPlayerLevel(3);
		UMGameAgentSDK.bonus(1);
		UMGameAgentSDK.buy(0, 1, 2, 1.0);
		UMGameAgentSDK.use(2, 5);
		UMGameAgentSDK.pay(6.0, "001", 1, 6.0, 1);
		// The counts are written when the activity pauses; the loop waits up to ten seconds for
		// that write.
		controller.pause();
		long end = System.currentTimeMillis() + 10000;
		while (umeng.getInt("gkvc", 0) < taken && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(100);
		}
		assertTrue(umeng.getInt("gkvc", 0) >= taken);
		// The player level lands in this application's own preferences, not in those of the
		// context Umeng kept.
		assertEquals("3", app.getSharedPreferences("umeng_general_config", 0).getString("userlevel", null));
	}

	@Test
	public void productTables() {
		// Products are keyed by id, and the pay code is the id zero-padded to three digits. Id 22
		// has no product, so every lookup gives an empty string or zero rather than throwing.
		assertEquals("新手礼包", ToIAPUtilGo.getShopName("1"));
		assertEquals("新手礼包", ToIAPUtilGo.getPayName(1));
		assertEquals(0.01, ToIAPUtilGo.getPayMoney(1), 0);
		assertEquals("001", ToIAPUtilGo.getPayCode(1));
		assertEquals("豪华大礼包", ToIAPUtilGo.getShopName("21"));
		assertEquals("豪华大礼包", ToIAPUtilGo.getPayName(21));
		assertEquals(29, ToIAPUtilGo.getPayMoney(21), 0);
		assertEquals("021", ToIAPUtilGo.getPayCode(21));
		assertEquals("", ToIAPUtilGo.getShopName("22"));
		assertEquals("", ToIAPUtilGo.getPayName(22));
		assertEquals(0, ToIAPUtilGo.getPayMoney(22), 0);
		assertEquals("", ToIAPUtilGo.getPayCode(22));
	}

	@Test
	public void deviceFacts() {
		// Operator digits after 460 choose the ID: 07 gives 5, 06 gives 6, 05 gives 7; unknown
		// digits or no SIM fall back to 1.
		String[][] carriers = { { "460071234567890", "5" }, { "460061234567890", "6" },
				{ "460051234567890", "7" }, { "460991234567890", "1" }, { null, "1" } };
		for (String[] carrier : carriers) {
			setSim(carrier[0]);
			assertEquals(carrier[0], Integer.parseInt(carrier[1]), ToIAPUtilGo.getProvidersID());
		}
		assertEquals("1001", ToIAPUtilGo.getChannel());
		assertEquals("3CD24FB0D6963F7D", ToIAPUtilGo.getMD5("abc"));
		assertEquals("1.0", ToIAPUtilGo.getVersionName());
		assertTrue(ToIAPUtilGo.isNetworkAvailable());
		cutNetwork();
		assertFalse(ToIAPUtilGo.isNetworkAvailable());
	}

	@Test
	public void privateFiles() {
		ToIAPUtilGo.writeUserId(activity, "u42");
		assertEquals("u42", ToIAPUtilGo.getUserId(activity));
		ToIAPUtilGo.writeUserLog("first");
		ToIAPUtilGo.writeUserLog("second");
		// Each entry is appended with a newline, so a read returns the entries in the order they
		// were written.
		assertEquals("first\nsecond\n", ToIAPUtilGo.readUserLog());
		ToIAPUtilGo.clearUserLog();
		assertEquals("", ToIAPUtilGo.readUserLog());
	}

	@Test
	public void vibration() {
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		ToIAPJniGo.vibrate(300);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		long[] pattern = { 0, 100, 50 };
		ToIAPJniGo.vibrate(pattern, true);
		assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
		// Passing true for repeat stores repeat index 1 of the pattern.
		assertEquals(1, shadowOf(vibrator).getRepeat());
	}

	@Test
	public void stringHelpers() {
		Map<String, String> one = new HashMap<>();
		one.put("goods", "7");
		// Every pair ends in "&", the last one included; an empty map gives an empty string.
		assertEquals("goods=7&", mapToGet.mapToGet(one));
		assertEquals("", mapToGet.mapToGet(new HashMap<>()));
		// Every char becomes a four-digit lowercase escape, plain ASCII included.
		assertEquals("\\u4e2d\\u6587", toUnicode.toUnicode("中文"));
		assertEquals("\\u0041\\u00e9", toUnicode.toUnicode("Aé"));
	}

	@Test
	public void payingDialog() {
		IAPHandler handler = ToIAPJniGo.getIAPHandler();
		// A null argument is accepted and still shows a ProgressDialog.
		handler.showPayingDialog(null);
		Dialog paying = ShadowDialog.getLatestDialog();
		assertTrue(paying instanceof ProgressDialog && paying.isShowing());
		handler.closePayingDialog();
		assertFalse(paying.isShowing());
	}
}
