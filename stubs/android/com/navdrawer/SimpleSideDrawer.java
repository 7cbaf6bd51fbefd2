// Stand-in for the SimpleSideDrawer library (package com.navdrawer), which no registry serves.
// It shows the drawer layout over the activity's content and hides it again; no sliding animation.
package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SimpleSideDrawer {
	private final Activity activity;
	private View rightBehindView;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setRightBehindContentView(int layoutId) {
		rightBehindView = activity.getLayoutInflater().inflate(layoutId, null);
		rightBehindView.setVisibility(View.GONE);
		activity.addContentView(rightBehindView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void toggleRightDrawer() {
		rightBehindView.setVisibility(rightBehindView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
