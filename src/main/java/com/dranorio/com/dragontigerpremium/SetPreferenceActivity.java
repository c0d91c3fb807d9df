package com.dranorio.com.dragontigerpremium;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen started by the settings button. MainActivity reloads the preferences when it
 * returns.
 */
public class SetPreferenceActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
	}
}
