/*
 * Base for the Robolectric tests. launch sets the SIM on the shadow TelephonyManager, then runs
 * AppActivity through setup (create to resume) and keeps the controller so a test can pause it
 * later. cutNetwork, idle and waitForLogs act on the shadowed connectivity service, the main
 * looper and the log that the launched app uses.
 */
package com.valvitec.rexuetuoluo.cmgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/** Starts the app as the phone does: a SIM with the given IMSI (null: none), then AppActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	protected final Context app = RuntimeEnvironment.getApplication();
	protected ActivityController<AppActivity> controller;

	protected AppActivity launch(String imsi) {
		// The SIM is set before setup so that the activity's creation already sees it.
		setSim(imsi);
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		return controller.get();
	}

	protected void setSim(String imsi) {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A null IMSI also marks the SIM absent, so the SIM state and the subscriber ID agree.
		shadowOf(phone).setSimState(imsi == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		shadowOf(phone).setSubscriberId(imsi);
	}

	protected void cutNetwork() {
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).clearAllNetworks();
		// Clearing the networks alone leaves the active network info in place; nulling it makes
		// getActiveNetworkInfo report none.
		shadowOf(network).setActiveNetworkInfo(null);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until count lines of the tag are logged, ten seconds at most. */
	protected static List<LogItem> waitForLogs(String tag, int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Each pass moves the looper clock 100 ms, running delayed posts, and also sleeps 100 ms
		// of real time for background threads. After ten seconds it returns whatever was logged,
		// which may be fewer than count.
		while (ShadowLog.getLogsForTag(tag).size() < count && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		return ShadowLog.getLogsForTag(tag);
	}
}
