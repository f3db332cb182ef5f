// Stand-in for Maxwin's XListView (me.maxwin.view, in no registry): a ListView with pull-down refresh and a "load more" footer, built in code.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
	private static final int PULL_DISTANCE = 60;
	private final TextView headerText;
	private final TextView footerText;
	private final LinearLayout footerView;
	private IXListViewListener listener;
	private String refreshTime;
	private boolean pullRefreshEnabled = true, pullLoadEnabled, refreshing, loading, footerAdded;
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		headerText = newRow(context);
		addHeaderView(wrap(headerText), null, false);
		footerText = newRow(context);
		footerText.setText("Load more");
		footerText.setOnClickListener(v -> startLoadMore());
		footerView = wrap(footerText);
	}

	private static TextView newRow(Context context) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);
		text.setVisibility(GONE);
		return text;
	}

	private LinearLayout wrap(TextView text) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return layout;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		loading = false;
		footerText.setText("Load more");
		footerText.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setVisibility(GONE);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("Load more");
	}

	private void showHeader(String state) {
		headerText.setText(refreshTime == null ? state : state + "\nLast updated: " + refreshTime);
		headerText.setVisibility(VISIBLE);
	}

	private void startLoadMore() {
		if (!pullLoadEnabled || loading)
			return;
		loading = true;
		footerText.setText("Loading…");
		if (listener != null)
			listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean pulling = downY >= 0 && pullRefreshEnabled && !refreshing;
		boolean farEnough = pulling && ev.getY() - downY > PULL_DISTANCE;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling && ev.getY() > downY)
				showHeader(farEnough ? "Release to refresh" : "Pull to refresh");
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (farEnough && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				refreshing = true;
				showHeader("Loading…");
				if (listener != null)
					listener.onRefresh();
			} else if (!refreshing) {
				headerText.setVisibility(GONE);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
