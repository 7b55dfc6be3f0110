/*
 * Starts a local event server on port 13777 that reads its windows from a temporary file, then
 * checks the two event requests the app sends at launch. The file is rewritten between launches. A
 * last test checks the cipher's output length.
 */
package com.valvitec.rexuetuoluo.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import eventserver.EventServer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLog;

/** The event and sign-in status that the start asks of the event server. */
public class EventTest extends AppCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void openAndClosedWindowsReachTheGame() throws Exception {
		// Formatted the same way the server formats today, so a window from today to today is
		// open.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		File windows = folder.newFile();
		HttpServer server = EventServer.start(13777, windows);
		try {
			// Written after the server starts; the server reads the file again on every request,
			// so each launch sees the current contents.
			Files.writeString(windows.toPath(), "1=" + today + "," + today + "\n2=20000101,20000102\n");
			launch("460001234567890");
			// Two answers per launch, one for each event type.
			assertEquals(2, waitForLogs("httpSubmit-trueResult", 2).size());
			assertEquals(today, ShadowLog.getLogsForTag("beginTime1").get(0).msg);

			// Clearing the log makes the second launch's counts stand on their own.
			ShadowLog.clear();
			Files.writeString(windows.toPath(), "1=20000101,20000102\n2=20000101,20000102\n");
			launch("460001234567890");
			assertEquals(2, waitForLogs("httpSubmit-trueResult", 2).size());
			assertTrue(ShadowLog.getLogsForTag("beginTime1").isEmpty());
			// With both windows closed, each type logs once under the closed tag.
			assertEquals(2, ShadowLog.getLogsForTag("关闭").size());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void noNetworkSendsNothing() throws Exception {
		cutNetwork();
		launch("460001234567890");
		// A fixed one-second wait, after which no request may have been logged.
		Thread.sleep(1000);
		assertTrue(ShadowLog.getLogsForTag("httpSubmit-Request:").isEmpty());
	}

	@Test
	public void mcryptRoundTrip() throws Exception {
		MCrypt mcrypt = new MCrypt();
		String text = "[{\"requestType\":\"req_zj\",\"EventType\":\"1\"}]";
		String hex = MCrypt.bytesToHex(mcrypt.encrypt(text));
		// The 42-byte text fills to 48 bytes, which gives 96 hex digits.
		assertEquals(96, hex.length());
		assertEquals(text, new String(mcrypt.decrypt(hex), "UTF-8"));
	}
}
