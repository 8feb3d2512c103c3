/*
 * Robolectric tests of how MainActivity behaves when started from the launcher, depending on
 * whether the pro package is installed. Without it, a dialog appears that back cannot dismiss. Its
 * positive button opens the store page in a new task, and its negative button just finishes. With
 * pro installed, the activity disables its own launcher component, shows a toast and finishes
 * without any dialog. Every test starts through launch(), and the button tests go through click().
 */
package com.norvarix.workspace.applock.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * setup() drives the activity through create, start and resume, so any dialog or toast already
	 * exists when a test inspects it.
	 */
	private MainActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
	
	/**
	 * Idling the main looper runs the work the click posted before finishing is checked, and both
	 * dialog buttons are expected to close the activity.
	 */
	private MainActivity click(int button) {
		MainActivity activity = launch();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		return activity;
	}
	
	@Test
	public void withoutProAsksToGetItAndIgnoresBack() {
		MainActivity activity = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Back must be ignored, leaving the dialog showing and the activity alive.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.dlg_msg), shadowOf(dialog).getMessage().toString());
	}
	
	@Test
	public void okOpensTheStorePage() {
		Intent intent = shadowOf(click(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.norvarix.workspace.applock.pro"), intent.getData());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
	
	@Test
	public void cancelLeaves() {
		assertNull(shadowOf(click(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
	}
	
	@Test
	public void withProHidesTheLauncherEntry() {
		// Registering a PackageInfo with just the package name is enough for the activity to treat
		// pro as present.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo pro = new PackageInfo();
		pro.packageName = "com.norvarix.workspace.applock.pro";
		shadowOf(pm).installPackage(pro);
		MainActivity activity = launch();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			pm.getComponentEnabledSetting(new ComponentName(activity, MainActivity.class)));
		assertEquals(activity.getString(R.string.theme_toast), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
	
}
