// Stand-in for android-viewbadger's BadgeView, which can't be had: a small text badge on a
// rounded background, pinned to the top-right corner of a target view. The constructor puts the
// target into a FrameLayout at the target's place in its parent, with the target's layout
// params, and adds the badge above it. The badge starts hidden; show() and hide() toggle it.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
	public static final int POSITION_TOP_RIGHT = 2;

	private final GradientDrawable background = new GradientDrawable();
	private int marginHorizontal;
	private int marginVertical;

	public BadgeView(Context context, View target) {
		super(context);
		background.setCornerRadius(dip(8));
		background.setColor(Color.parseColor("#CCFF0000"));
		setBackground(background);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setPadding(dip(5), 0, dip(5), 0);
		marginHorizontal = dip(5);
		marginVertical = dip(5);
		setVisibility(GONE);
		wrap(target);
	}

	/** Only POSITION_TOP_RIGHT is drawn by this stand-in. */
	public void setBadgePosition(int position) {
		if (position != POSITION_TOP_RIGHT) {
			throw new IllegalArgumentException("only POSITION_TOP_RIGHT is supported");
		}
		applyLayout();
	}

	/** Distance from the corner, in dip. */
	public void setBadgeMargin(int horizontal, int vertical) {
		marginHorizontal = dip(horizontal);
		marginVertical = dip(vertical);
		applyLayout();
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
		invalidate();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	/** Moves the target into a FrameLayout in its place and adds the badge on top. */
	private void wrap(View target) {
		if (!(target.getParent() instanceof ViewGroup)) {
			return; // not in a layout: nothing to pin the badge to
		}
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(getContext());
		parent.addView(frame, index, params);
		frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		applyLayout();
	}

	private void applyLayout() {
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			lp.gravity = Gravity.TOP | Gravity.RIGHT;
			lp.setMargins(0, marginVertical, marginHorizontal, 0);
			setLayoutParams(lp);
		}
	}

	private int dip(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}
}
