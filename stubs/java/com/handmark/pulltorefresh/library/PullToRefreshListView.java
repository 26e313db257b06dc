// Stand-in for the PullToRefresh library, which no registry here serves: only what this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose first row is the pull indicator. A downward pull of 100 pixels or more that
 * starts at the top of the list, or a tap on that row, refreshes.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private static final int PULL_DISTANCE = 100;

	private float downY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		final ListView listView = new ListView(context);
		TextView header = new TextView(context);
		header.setText("\u2193 Pull to refresh");
		header.setPadding(16, 16, 16, 16);
		// In this stub a tap on this row also refreshes, which PullToRefresh does not do; there
		// only a pull starts a refresh.
		header.setOnClickListener(v -> refresh());
		listView.addHeaderView(header);
		listView.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downY = listView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
			} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY >= PULL_DISTANCE) {
				refresh();
			}
			return false;
		});
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
