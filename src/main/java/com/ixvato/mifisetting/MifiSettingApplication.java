/*
 * Keeps the one running Application object reachable through a static getter and starts the
 * LitePal store at launch. Activities can register themselves in a list that lives as long as the
 * app.
 */
package com.ixvato.mifisetting;

import android.app.Activity;
import android.app.Application;

import org.litepal.LitePal;

import java.util.ArrayList;

public class MifiSettingApplication extends Application {

	private static MifiSettingApplication instance;

	// The activities that are open, in the order they were created.
	private ArrayList<Activity> activityList = new ArrayList<Activity>();

	public static MifiSettingApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Sets up the SMS store from assets/litepal.xml.
		LitePal.initialize(this);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}
}
