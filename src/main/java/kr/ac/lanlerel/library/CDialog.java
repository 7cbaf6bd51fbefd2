/*
 * Keeps at most one modal, non-cancelable progress dialog in a static field. showLoading first
 * dismisses any earlier dialog, and hideLoading may be called repeatedly or when nothing is shown.
 */
package kr.ac.lanlerel.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

// 로딩 다이얼로그
public class CDialog {
	private static Dialog loading;

	public static void showLoading(Context context) {
		hideLoading();
		loading = new Dialog(context, R.style.Dialog);
		loading.setContentView(new ProgressBar(context));
		loading.setCancelable(false);
		loading.show();
	}

	public static void hideLoading() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		loading = null;
	}
}
