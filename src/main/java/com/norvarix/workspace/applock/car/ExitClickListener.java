/*
 * Dialog button handler that closes the owning activity whenever pressed, whichever button was
 * used.
 */
package com.norvarix.workspace.applock.car;

import android.content.DialogInterface;

/** 退出 Activity */
final class ExitClickListener implements DialogInterface.OnClickListener {
	
	private MainActivity activity;
	
	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
