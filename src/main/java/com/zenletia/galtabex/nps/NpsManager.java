/*
 * Keeps one pending Nps survey in a static atomic slot and shows it as a dialog fragment tagged
 * "NpsFragment". saveNps writes a survey to the database and clears the slot. showNpsFragment
 * shows the pending survey, skipping repeat calls within 100 ms, and setNpsCallback rebinds the
 * dismiss callback on an already shown dialog.
 */
package com.zenletia.galtabex.nps;

import android.app.Activity;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenletia.galtabex.database.AppDatabase;
import com.zenletia.galtabex.database.dao.NpsDao;
import com.zenletia.galtabex.nps.bean.Nps;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Nps 管理
 *
 * {@link NpsDialogFragment}
 */
public class NpsManager {
	public static final String TAG = "NpsModel";
	/**
	 * Null means no survey is waiting to be shown.
	 */
	private static final AtomicReference<Nps> pendingNps = new AtomicReference<>();

	/**
	 * elapsedRealtime of the last dialog creation; 0 before the first.
	 */
	private static long lastShowTime = 0L;

	public static void saveNps(Nps nps) {
		NpsDao npsDao = AppDatabase.getInstance().getNpsDao();
		// Status is reset to 0 and stime to wall-clock millis before insertion; clearing the slot
		// afterwards makes showNpsFragment return false.
		nps.setStatus(0);
		nps.setStime(System.currentTimeMillis());

		npsDao.insertNps(nps);
		pendingNps.set(null);
	}

	/**
	 * 显示 Nps 问卷
	 * @return 返回是否有显示问卷
	 */
	public static boolean showNpsFragment(FragmentManager manager, kotlin.jvm.functions.Function0<Unit> dismissCallback) {
		// Within 100 ms of the last show it reports true without checking; e.g. shown at 5000, a
		// call at 5050 returns true.
		if (SystemClock.elapsedRealtime() - lastShowTime < 100) {
			return true;
		}
		Nps nps = pendingNps.get();
		if (nps == null)
			return false;

		// When the tagged fragment already exists, true is returned without replacing its callback
		// or updating lastShowTime.
		if (manager.findFragmentByTag("NpsFragment") == null) {
			// 新建Nps Fragment
			NpsDialogFragment fragment = NpsDialogFragment.newInstance(nps);
			fragment.setCallback(dismissCallback);
			fragment.show(manager, "NpsFragment");
			lastShowTime = SystemClock.elapsedRealtime();
		}
		return true;
	}

	public static void setNpsCallback(Activity activity, kotlin.jvm.functions.Function0<Unit> dismissCallback) {
		if (activity instanceof FragmentActivity) {
			Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("NpsFragment");
			// Assumes the tagged fragment is an NpsDialogFragment; activities that aren't
			// FragmentActivity are ignored.
			if (fragment != null) {
				((NpsDialogFragment) fragment).setCallback(dismissCallback);
			}
		}
	}
}
