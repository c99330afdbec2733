/*
 * A ListView that is its own scroll listener. When autoLoadMore is on, it asks its
 * LoadMoreDataListener for more once the last row is in view and the adapter holds a nonzero
 * multiple of pageSize rows. A loading flag blocks repeat requests until the adapter reports a
 * changed row count, setAdapter resets the flag, or loadDataError clears it. Page numbers are
 * derived from the row count.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分页列表：滑到底部且上一页是满页时自动加载下一页。
 * 当前页由已显示的条数推算（setAdapter(null) 后为 0，下一页为 1）。
 */
public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	public interface LoadMoreDataListener {
		void loadMore();
	}

	private LoadMoreDataListener loadMoreDataListener;
	private boolean autoLoadMore;
	private boolean autoCorrectCurrentPage;
	private int pageSize = 10;
	private boolean loading;
	/** 开始加载时的条数：返回的页没有增加条目时不再自动加载（否则空页会被一再请求） */
	private int loadingCount;
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// If the change keeps the count from when loading began, for example an empty page
			// after 20 rows, loading stays set and scrolling makes no further request.
			if (adapter.getCount() != loadingCount) {
				loading = false;
			}
		}
	};

	public MyLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	/** 按每页条数 pageSize 由已加载条数推算当前页 */
	public void openAutoCorrectCurrentPage(int pageSize) {
		this.autoCorrectCurrentPage = true;
		this.pageSize = pageSize;
	}

	public void setLoadMoreDataListener(LoadMoreDataListener loadMoreDataListener) {
		this.loadMoreDataListener = loadMoreDataListener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// The observer moves to the new adapter, so a replaced adapter can no longer clear the
			// flag.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		loading = false;
		super.setAdapter(adapter);
	}

	public int getCurrentPage() {
		if (adapter == null) {
			return 0;
		}
		if (!autoCorrectCurrentPage) {
			// Without openAutoCorrectCurrentPage, any non-null adapter reports page 1.
			return 1;
		}
		// Ceiling division: 25 rows at 10 per page is page 3, and 0 rows is page 0.
		return (adapter.getCount() + pageSize - 1) / pageSize;
	}

	public int getNextPage() {
		return getCurrentPage() + 1;
	}

	public int getPageSize() {
		return pageSize;
	}

	/** 加载失败：允许再次加载 */
	public void loadDataError() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The modulo test stops auto-loading after a short page: 23 rows at 10 per page never
		// triggers.
		if (autoLoadMore && !loading && loadMoreDataListener != null && adapter != null
				&& adapter.getCount() > 0 && adapter.getCount() % pageSize == 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			loadingCount = adapter.getCount();
			loadMoreDataListener.loadMore();
		}
	}
}
