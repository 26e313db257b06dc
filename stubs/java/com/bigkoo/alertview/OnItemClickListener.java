// Stand-in for the AlertView library, which no registry here serves: only what this app calls.
package com.bigkoo.alertview;

public interface OnItemClickListener {
	// position: CANCELPOSITION for cancel, else 0, 1, ... over the destructive, then the other buttons.
	void onItemClick(Object o, int position);
}
