package com.valvitec.rexuetuoluo.cmgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start: each launch pushes showPackage's settings to the native game. */
public class StartTest extends AppCase {

	@Test
	public void simPicksTheProviderCode() {
		String[][] sims = { { "460011234567890", "6" }, { "460031234567890", "7" },
				{ "460021234567890", "5" }, { "460991234567890", "5" }, { null, "-1" } };
		for (String[] sim : sims) {
			launch(sim[0]);
			assertEquals(sim[0], Integer.parseInt(sim[1]), ToIAPJniGo.providerCode);
		}
		// A ready SIM whose subscriber ID can't be read starts as no SIM.
		setSim(null);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(-1, ToIAPJniGo.providerCode);
		assertEquals(1, ToIAPUtilGo.getProvidersID());
	}
}
