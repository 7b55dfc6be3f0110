/*
 * Stand-in for the redeem-code SDK and its server, which can't be had here. It knows the codes
 * below, each with its gift id: a known code answers its id once and 990 (used) after that, an
 * unknown code 992; a phone with no connected network gets null.
 */
package com.wz.senddata.cj;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Manager {

	private static final Map<String, Integer> CODES = Map.of("GIFT401", 401, "GIFT402", 402,
			"GIFT403", 403, "GIFT404", 404, "GIFT405", 405, "GIFT406", 406);
	private static final Set<String> used = new HashSet<>();

	public static void sendRedeemcodeRequest(Context context, String code, ResultInterface result) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			result.result(null);
			return;
		}
		Integer id = CODES.get(code);
		int answer = id == null ? 992 : used.add(code) ? id : 990;
		result.result("[{\"codeID\":" + answer + "}]");
	}
}
