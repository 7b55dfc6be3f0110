/*
 * Stand-in for the billing SDK's GameInterface, which can't be had here: not the SDK. It charges
 * nothing and answers every purchase unpaid; its exit asks for a confirmation in a plain dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

public class GameInterface {

	private static final int UNPAID = 0; // outside the paid codes 1..3

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean isShowDialog, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(UNPAID, billingIndex, null);
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("确定", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.show();
	}
}
