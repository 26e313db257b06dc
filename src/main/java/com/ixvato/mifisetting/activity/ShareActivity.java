/*
 * Uses the shared title bar layout as the whole content and puts the share string in its title.
 * Pressing back closes the screen.
 */
package com.ixvato.mifisetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvato.mifisetting.R;
import com.ixvato.mifisetting.common.BaseActivity;

/**
 * The file share screen that the app menu opens: a title bar with back and title.
 */
public class ShareActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		((TextView) findViewById(R.id.title)).setText(R.string.menu_share);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing takes this screen off the back stack, so the previous screen shows
				// again.
				finish();
			}
		});
	}
}
