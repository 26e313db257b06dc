// Stand-in for the AlertView library, which no registry here serves: only what this app calls.
// A plain dialog: title, message, the added views, then a button each; a click closes it.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

	public enum Style {
		ActionSheet, Alert
	}

	public static final int CANCELPOSITION = -1;

	private final Dialog dialog;
	private final LinearLayout content;
	private final LinearLayout buttons;

	/**
	 * The style argument is ignored here, so ActionSheet and Alert build the same plain dialog,
	 * while in AlertView it picks between a sheet at the bottom and a centered alert.
	 */
	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, OnItemClickListener onItemClickListener) {
		dialog = new Dialog(context);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		addText(context, title);
		addText(context, msg);
		buttons = new LinearLayout(context);
		int position = 0;
		for (String[] names : new String[][]{destructive, others}) {
			for (int i = 0; names != null && i < names.length; i++) {
				addButton(context, names[i], position++, onItemClickListener);
			}
		}
		if (cancel != null) {
			addButton(context, cancel, CANCELPOSITION, onItemClickListener);
		}
		content.addView(buttons);
		dialog.setContentView(content);
	}

	private void addText(Context context, String text) {
		if (text != null) {
			TextView view = new TextView(context);
			view.setText(text);
			content.addView(view);
		}
	}

	private void addButton(Context context, String text, int position, OnItemClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(v -> {
			dialog.dismiss();
			listener.onItemClick(this, position);
		});
		buttons.addView(button);
	}

	// Puts extView above the buttons.
	public void addExtView(ViewGroup extView) {
		content.addView(extView, content.getChildCount() - 1);
	}

	public void setMarginBottom(int marginBottom) {
		content.setPadding(0, 0, 0, marginBottom);
	}

	public void show() {
		dialog.show();
	}
}
