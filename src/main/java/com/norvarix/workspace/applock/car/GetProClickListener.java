/*
 * Dialog button handler that opens the Pro package's store page through a market URI view intent,
 * then finishes the owning activity.
 */
package com.norvarix.workspace.applock.car;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 跳转到 Google Play 的 Pro 版页面 */
final class GetProClickListener implements DialogInterface.OnClickListener {
	
	private MainActivity activity;
	
	GetProClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The new-task flag starts the store screen in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("market://details?id=" + "com.norvarix.workspace.applock.pro"));
		activity.startActivity(intent);
		activity.finish();
	}
	
}
