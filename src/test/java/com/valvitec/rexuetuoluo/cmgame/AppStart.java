package com.valvitec.rexuetuoluo.cmgame;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import eventserver.EventServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a phone would: a China Mobile SIM, logcat on stdout, the event server's
 * stand-in on 127.0.0.1:13777, then AppActivity. Run it with mvn -q test -Dtest=AppStart.
 */
public class AppStart extends AppCase {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		HttpServer server = EventServer.start(13777, new File("stubs/event_windows.properties"));
		try {
			launch("460001234567890");
			waitForLogs("httpSubmit-trueResult", 2);
			Log.i("AppStart", "providerCode " + ToIAPJniGo.providerCode);
		} finally {
			server.stop(0);
		}
	}
}
