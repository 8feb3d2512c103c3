/*
 * Launcher activity that checks whether the Pro package is installed. If not, a non-cancelable
 * dialog offers either the store page or exit, and both choices finish the activity. If it is
 * installed, the activity disables its own component, shows a toast and finishes.
 */
package com.norvarix.workspace.applock.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

/** 主应用入口 */
public class MainActivity extends Activity {
	
	/**
	 * Checks if a package is installed.
	 * 
	 * @param ctx The application context.
	 * @param pkgName The package name to check. 
	 * @return true if a package with the given name is installed.
	 */
	private static boolean isAppInstalled(Context ctx, String pkgName) {
		boolean installed = false;
		// Null or empty names count as not installed, and a failed lookup also yields false.
		if (pkgName!=null && !pkgName.equals("")) {
			try {
				ctx.getPackageManager().getApplicationInfo(pkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
				installed = true;
			} catch (Exception e) {
				installed = false;
			}
		}
		return installed;
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		// remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		if ( !isAppInstalled(this, "com.norvarix.workspace.applock.pro") ) {
			showDialog(1);
		} else {
			// Disabling only this component with DONT_KILL_APP keeps the process running.
			getPackageManager().setComponentEnabledSetting(
				new ComponentName(this, MainActivity.class),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
			Toast.makeText(this, R.string.theme_toast, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is ignored. Because the dialog can't be cancelled, only a button dismisses it.
		return new AlertDialog.Builder(this)
			.setTitle(R.string.app_name)
			.setMessage(R.string.dlg_msg)
			.setPositiveButton(android.R.string.ok, new GetProClickListener(this))
			.setNegativeButton(android.R.string.cancel, new ExitClickListener(this))
			.setCancelable(false)
			.create();
	}
	
}
