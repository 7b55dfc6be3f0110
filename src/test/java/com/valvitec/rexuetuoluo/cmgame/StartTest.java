package com.valvitec.rexuetuoluo.cmgame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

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
	}
}
