/*
 * Shared fragment base that caches the attached activity and its input method service in onAttach.
 * It hides the soft keyboard on request and on destroy, and passes permission results to two
 * overridable hooks. Subclasses can use fragmentActivity from onAttach onward. isOnTop compares
 * the name of the parent back stack's last entry with this fragment's tag.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import logging.Logger2;
import app.permission2.PermissionRequest;

/**
 * Base class for fragments.
 */
public abstract class BaseFragment extends Fragment {

	protected FragmentActivity fragmentActivity;
	private InputMethodManager inputMethodManager;

	public boolean isCancelable() {
		return true;
	}

	/**
	 * Does nothing when no view in the activity has focus.
	 */
	protected void hideKeyboard() {
		View view = fragmentActivity.getCurrentFocus();
		InputMethodManager imm =
			(InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected void handlePermissionGrantedResult(String[] permissions) {

	}

	protected void handlePermissionDeniedResult(String[] permissions) {

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		fragmentActivity = ((FragmentActivity) activity);
		inputMethodManager =
			(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Returns true only when the fragment is attached and the topmost back-stack entry was added
	 * with a name equal to this fragment's tag. With entries A then B, a fragment tagged B gets
	 * true and one tagged A gets false.
	 */
	protected boolean isOnTop() {
		if (!isAdded()) {
			return false;
		}
		final FragmentManager fragmentManager = getParentFragmentManager();
		int count = fragmentManager.getBackStackEntryCount();
		// With an empty back stack there is no top entry, so the fragment is not on top.
		if (count == 0) {
			return false;
		}
		int target = count - 1;
		final FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(target);
		if (entry.getName() == null) {
			return false;
		} else {
			return entry.getName().equals(getTag());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the keyboard for whatever view still has focus in the activity.
		if (inputMethodManager != null && fragmentActivity.getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(fragmentActivity.getCurrentFocus()
				.getWindowToken(), 0);
		}
	}

	public void onFragmentVisible(String fragmentTag) {
		Logger2.forClass(BaseFragment.class).log("Fragment " + fragmentTag + " visible");
	}

	/**
	 * Final, so subclasses react only through the two hooks. Only the first result decides: an
	 * empty result array counts as denied, and with several permissions a grant of the first
	 * counts as granted.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                             int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			handlePermissionGrantedResult(permissions);
		} else {
			handlePermissionDeniedResult(permissions);
		}
	}

	boolean isPermissionGranted(String permission) {

		return ContextCompat.checkSelfPermission(fragmentActivity, permission) == PackageManager.PERMISSION_GRANTED;
	}

	protected void requestSystemPermission(String permission) {
		// The request code comes from PermissionRequest for this permission.
		requestPermissions(
			new String[] {
				permission,
			},
			PermissionRequest.getRequestCodeForPermission(permission).getIntValue()
		);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A clickable root consumes taps on empty areas, so they do not reach views underneath
		// this fragment.
		if (getView() != null) {
			getView().setClickable(true);
		}
	}
}
