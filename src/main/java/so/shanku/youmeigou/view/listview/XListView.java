/*
 * A ListView that adds its own header at position 0 and, on the first setAdapter, a footer.
 * Pulling down while position 0 is visible grows the header content, with finger travel divided by
 * the damping ratio. Releasing beyond 60 dp pins the header at that height and calls onRefresh
 * until stopRefresh. Load more starts on a footer tap or when scrolling comes to rest at the last
 * position, and is guarded by the enable, loading, no-more and refreshing flags. stopLoadMore or
 * setFooterText ends it. An optional mode lets mostly horizontal moves go to child views.
 */
package so.shanku.youmeigou.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import so.shanku.youmeigou.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 自带一个刷新头视图（位置0，xlistview_header）和一个底部视图（xlistview_footer）：
 * 在列表顶部下拉超过头视图高度后松开即刷新；点击底部或滑到底部停下即加载更多。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新与加载更多的回调 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/** 下拉的阻尼：手指移动1.8像素头视图露出1像素 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListViewListener;

	private View mHeaderView;
	private View mHeaderContent;
	private View mHeaderTextLayout;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	/** 头视图完全露出时的高度，超过即可刷新 */
	private int mHeaderHeight;
	/**
	 * Current height of the header content in px; 0 collapses it.
	 */
	private int mHeaderVisibleHeight;

	private View mFooterView;
	private View mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mIsFooterReady = false;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	/** 已显示"没有更多"，不再加载 */
	private boolean mNoMore = false;

	/**
	 * -1 means no gesture in progress; onTouchEvent then seeds it from the first event it sees.
	 */
	private float mLastY = -1;
	/** 本次手势拉出过刷新头：松手时不再当作条目点击 */
	private boolean mPulled = false;
	private float mDownX, mDownY;
	/** 为true时横向滑动不被列表拦截，留给头视图中的广告栏 */
	private boolean mBoolInterceptTouchEvent = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderTextLayout = mHeaderView.findViewById(R.id.xlistview_header_text);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
		// The header starts at height 0 and stays hidden until pulled. mHeaderHeight is a fixed 60
		// dp, not a measured size: 180 px at density 3.
		setHeaderVisibleHeight(0);
		// Added as a non-selectable header, so it does not act as a clickable item.
		addHeaderView(mHeaderView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Load more starts disabled, with the footer content gone until setPullLoadEnable(true).
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部视图只加一次，且在设置adapter之前
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 是否可以下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE keeps the text's space in the header layout, unlike GONE.
		mHeaderTextLayout.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 是否可以加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears a stuck loading state but keeps mNoMore, so a list marked as ended
			// still shows the no-more text.
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(mNoMore);
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置头视图上的刷新时间
	 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	/**
	 * 结束刷新
	 */
	public void stopRefresh() {
		// The header collapses whether or not a refresh was running.
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		setHeaderVisibleHeight(0);
		setHeaderState();
	}

	/**
	 * 结束加载更多
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		// Passing mNoMore keeps the no-more text if it was set while loading.
		setFooterState(mNoMore);
	}

	/**
	 * 底部显示已到末尾，不再加载更多
	 */
	public void setFooterText() {
		setFooterText(true);
	}

	/**
	 * @param noMore
	 *            true:底部显示已到末尾并停止加载 false:恢复底部的"查看更多"
	 */
	public void setFooterText(boolean noMore) {
		mNoMore = noMore;
		// Also clears loading, so this ends a running load. With false it only resets the text and
		// does not reshow footer content that was hidden.
		mPullLoading = false;
		if (noMore) {
			mFooterContent.setVisibility(View.VISIBLE);
		}
		setFooterState(noMore);
	}

	/**
	 * @param intercept
	 *            true:横向滑动交给子视图（如头视图中的广告栏），列表只拦截竖向滑动
	 */
	public void setBoolInterceptTouchEvent(boolean intercept) {
		mBoolInterceptTouchEvent = intercept;
	}

	private void setHeaderVisibleHeight(int height) {
		// Clamping at 0 lets a pull that reverses past its start just close the header.
		if (height < 0) {
			height = 0;
		}
		mHeaderVisibleHeight = height;
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		lp.height = height;
		mHeaderContent.setLayoutParams(lp);
	}

	private void setHeaderState() {
		if (mPullRefreshing) {
			mHeaderProgress.setVisibility(View.VISIBLE);
			mHeaderHint.setText("正在刷新...");
		} else {
			mHeaderProgress.setVisibility(View.GONE);
			// Strictly greater: a header at exactly 60 dp still shows the pull hint and will not
			// refresh on release.
			if (mHeaderVisibleHeight > mHeaderHeight) {
				mHeaderHint.setText("松开刷新数据");
			} else {
				mHeaderHint.setText("下拉刷新");
			}
		}
	}

	private void setFooterState(boolean noMore) {
		if (mPullLoading) {
			mFooterProgress.setVisibility(View.VISIBLE);
			mFooterHint.setText("正在加载...");
		} else {
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setText(noMore ? "没有更多数据了" : "查看更多");
		}
	}

	private void startLoadMore() {
		// Any of these makes a tap or a scroll to the end do nothing, so only one load runs at a
		// time and none runs during a refresh.
		if (!mEnablePullLoad || mPullLoading || mNoMore || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		// With mPullLoading now true, this shows the progress and loading text whatever the
		// argument.
		setFooterState(false);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// In this mode the down point is recorded and a move with more horizontal than vertical
		// travel is not intercepted: 30 px across and 10 px down stays with the child.
		if (mBoolInterceptTouchEvent) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 横向为主的滑动不拦截，留给广告栏
				if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
					return false;
				}
				break;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates stay stable while the header and rows move under the finger.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// While the header is open, upward moves also land here and shrink it. At ratio 1.8, a
			// 90 px drag opens 50 px, and the int cast drops each event's fraction, so moves under
			// 1.8 px add nothing.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (mHeaderVisibleHeight > 0 || deltaY > 0)) {
				// 在顶部下拉：露出刷新头
				setHeaderVisibleHeight(mHeaderVisibleHeight + (int) (deltaY / OFFSET_RADIO));
				setHeaderState();
				// setSelection(0) keeps the list at the header while it grows, and returning true
				// stops ListView from scrolling the rows.
				setSelection(0);
				mPulled = true;
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && mHeaderVisibleHeight > 0) {
				// With mHeaderHeight 180 px, releasing at 200 px refreshes and snaps to 180, while
				// releasing at 150 px closes the header.
				if (mHeaderVisibleHeight > mHeaderHeight) {
					// 超过头视图高度松开：刷新
					mPullRefreshing = true;
					setHeaderVisibleHeight(mHeaderHeight);
					setHeaderState();
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderVisibleHeight(0);
					setHeaderState();
				}
			}
			if (mPulled) {
				mPulled = false;
				// Turning the up into a cancel stops ListView from treating the pull as an item
				// click.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部停下时加载更多
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			// getCount includes the header and footer, so the last position is the footer row. The
			// count check skips lists with no data rows.
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
