package com.valvitec.rexuetuoluo.cmgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import eventserver.EventServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a phone would: a China Mobile SIM, logcat on stdout, the event server's
 * stand-in on 127.0.0.1:13777, then AppActivity. Run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setSubscriberId("460001234567890");
		HttpServer server = EventServer.start(13777, new File("stubs/event_windows.properties"));
		try {
			Robolectric.buildActivity(AppActivity.class).setup();
			long end = System.currentTimeMillis() + 10000;
			while (ShadowLog.getLogsForTag("httpSubmit-trueResult").size() < 2
					&& System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
				Thread.sleep(100);
			}
			Log.i("AppStart", "providerCode " + ToIAPJniGo.providerCode);
		} finally {
			server.stop(0);
		}
	}
}
