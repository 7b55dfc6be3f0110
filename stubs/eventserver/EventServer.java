/*
 * Stand-in for the event server behind HttpSend's event_tf.php, which can't be had here. It
 * decrypts the form field data, reads EventType (1 activity, 2 sign-in) and answers whether today
 * lies in that type's window, read from a windows file such as stubs/event_windows.properties
 * (type=start,end as yyyyMMdd): codeID "2" open, "1" closed. A body it can't read gets 400.
 */
package eventserver;

import com.sun.net.httpserver.HttpServer;
import com.valvitec.rexuetuoluo.cmgame.MCrypt;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.json.JSONArray;

public class EventServer {

	public static HttpServer start(int port, File windows) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/event_tf.php", exchange -> {
			byte[] out;
			try {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String hex = null;
				for (String field : body.split("&")) {
					if (field.startsWith("data=")) {
						hex = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
					}
				}
				MCrypt mcrypt = new MCrypt();
				String json = new String(mcrypt.decrypt(hex), StandardCharsets.UTF_8);
				String type = new JSONArray(json).getJSONObject(0).getString("EventType");
				Properties table = new Properties();
				try (Reader reader = new FileReader(windows)) {
					table.load(reader);
				}
				String[] window = table.getProperty(type).split(",");
				String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
				boolean open = today.compareTo(window[0]) >= 0 && today.compareTo(window[1]) <= 0;
				String answer = "[{\"codeID\":\"" + (open ? 2 : 1) + "\",\"time1\":" + window[0]
						+ ",\"time2\":" + window[1] + "}]";
				out = MCrypt.bytesToHex(mcrypt.encrypt(answer)).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, out.length);
			} catch (Exception e) {
				out = new byte[0];
				exchange.sendResponseHeaders(400, -1);
			}
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(out);
			}
		});
		server.start();
		return server;
	}
}
