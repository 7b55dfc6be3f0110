/*
 * Game activity that, on creation, hands itself to ToIAPJniGo.setParam and starts UMGameAgentSDK,
 * which is then told of each resume and pause.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToIAPJniGo.setParam(this, this);
		UMGameAgentSDK.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgentSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgentSDK.onPause(this);
	}
}
