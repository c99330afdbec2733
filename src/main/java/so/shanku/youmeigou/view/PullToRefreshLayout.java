/*
 * Wraps a PullableListView child and steers touch dispatch so that the list, an added header and
 * an added footer move together by translation. Pulling down with the list at the top exposes the
 * header; pulling up at the bottom exposes the footer. Releasing past 60 dp starts a refresh,
 * which stays pinned until refreshFinish, or requests a load more. Finger travel is divided by a
 * constant ratio to give pull distance. State lives in pullDownY and pullUpY, and applyOffset
 * turns them into translations and hint texts.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import so.shanku.youmeigou.R;

/**
 * 下拉刷新、上拉加载的容器，内容为其中的PullableListView。
 * 列表在顶部时下拉露出刷新头（refresh_head），超过头部高度松开即回调onRefresh，
 * 刷新结束后调用refreshFinish(0成功/1失败)收起；列表在底部时上拉超过同样距离松开即回调onLoadMore。
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** 刷新与加载的回调 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/** 手指移动距离与拉出距离之比 */
	private static final float RADIO = 2f;

	private OnRefreshListener mListener;
	private PullableListView pullableView;
	private View headView;
	private View refreshingView;
	private TextView headStateTv;
	private TextView footStateTv;

	private float downY, lastY;
	private int touchSlop;
	/** 下拉的距离（>=0）与上拉的距离（<=0） */
	private float pullDownY = 0;
	private float pullUpY = 0;
	/** 本次手势已拉动，事件不再交给列表 */
	private boolean isPulling = false;
	private boolean isRefreshing = false;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If several children are PullableListViews, the last one wins. With none,
		// dispatchTouchEvent passes every event straight through.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof PullableListView) {
				pullableView = (PullableListView) getChildAt(i);
			}
		}
		// Header and footer are each one refresh distance tall. At rest, applyOffset moves the
		// header up and the footer down by that distance, out of view.
		headView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_head, this, false);
		refreshingView = headView.findViewById(R.id.refreshing_icon);
		headStateTv = (TextView) headView.findViewById(R.id.state_tv);
		RelativeLayout.LayoutParams headLp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getRefreshDist());
		headLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(headView, headLp);

		footStateTv = new TextView(getContext());
		footStateTv.setGravity(Gravity.CENTER);
		footStateTv.setText("上拉加载更多");
		RelativeLayout.LayoutParams footLp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getRefreshDist());
		footLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(footStateTv, footLp);
		applyOffset();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * 刷新结束，收起刷新头
	 * 
	 * @param refreshResult
	 *            0:刷新成功 1:刷新失败
	 */
	public void refreshFinish(int refreshResult) {
		refreshingView.setVisibility(View.GONE);
		headStateTv.setText(refreshResult == 0 ? "刷新成功" : "刷新失败");
		// The 500 ms delay leaves the result text visible before the header snaps back.
		// isRefreshing stays true until then, so pulls in the meantime are ignored.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				isRefreshing = false;
				pullDownY = 0;
				applyOffset();
			}
		}, 500);
	}

	/** 拉出多远松开才刷新/加载（60dp） */
	private int getRefreshDist() {
		// At density 2.0 this is 120 px, at 1.5 it is 90 px.
		return (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void applyOffset() {
		int dist = getRefreshDist();
		// A pull down needs pullUpY at 0, and the pull-up branch is reached only when pullDownY is
		// 0. So at most one of them is nonzero, and the sum is the active offset.
		float offset = pullDownY + pullUpY;
		if (pullableView != null) {
			pullableView.setTranslationY(offset);
		}
		// With dist 120 px and pullDownY 50, the header sits at -70, so its bottom 50 px show
		// above the list.
		headView.setTranslationY(pullDownY - dist);
		footStateTv.setTranslationY(dist + pullUpY);
		// During a refresh, the spinner and the refreshing text set on release are left untouched.
		if (!isRefreshing) {
			refreshingView.setVisibility(View.GONE);
			headStateTv.setText(pullDownY >= dist ? "释放立即刷新" : "下拉刷新");
		}
		footStateTv.setText(-pullUpY >= dist ? "释放立即加载" : "上拉加载更多");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pullableView == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			isPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// 移动不足一个触摸阈值时仍交给列表（点击）
			if (!isPulling && Math.abs(ev.getY() - downY) < touchSlop) {
				break;
			}
			// lastY is not updated while inside the slop, so the first counted dy includes the
			// distance moved within it.
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			if (isRefreshing) {
				break;
			}
			// Once begun, a pull continues regardless of list position and is clamped at 0, so
			// pushing back past the start stops at zero. A 40 px downward move adds 20 px of pull.
			if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && pullableView.canPullDown())) {
				pullDownY = Math.max(0, pullDownY + dy / RADIO);
			} else if (pullUpY < 0 || (dy < 0 && pullableView.canPullUp())) {
				pullUpY = Math.min(0, pullUpY + dy / RADIO);
			} else if (!isPulling) {
				// A move that starts no pull goes to the list as an ordinary scroll. Once pulling
				// has begun, such moves are still consumed, so the list does not scroll
				// mid-gesture.
				break;
			}
			if (!isPulling) {
				// 开始拉动：取消列表上的触摸，避免滚动或点击
				isPulling = true;
				// The list already received the down and possibly earlier moves. A synthetic
				// cancel clears its pressed state and any pending click before events stop
				// reaching it.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			applyOffset();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!isPulling) {
				break;
			}
			isPulling = false;
			int dist = getRefreshDist();
			// Read before pullUpY is cleared, because the footer always snaps back. Only the
			// header can stay out, pinned at exactly the refresh distance while refreshing.
			boolean loadMore = -pullUpY >= dist;
			pullUpY = 0;
			if (pullDownY >= dist) {
				isRefreshing = true;
				pullDownY = dist;
				applyOffset();
				refreshingView.setVisibility(View.VISIBLE);
				headStateTv.setText("正在刷新...");
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else {
				pullDownY = 0;
				applyOffset();
			}
			if (loadMore && mListener != null) {
				mListener.onLoadMore(this);
			}
			// The end event of a pull is consumed, so after its cancel the list never sees the up.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
