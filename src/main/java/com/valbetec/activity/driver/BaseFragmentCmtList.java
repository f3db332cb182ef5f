/*
 * Shows one list of comments in a ListView. newInstance packs the list into the fragment
 * arguments, onCreate reads it back, and onViewCreated binds it to a ComtsAdapter once the view
 * exists. The inflated root view is kept and reused across view re-creation, so the list view and
 * its scroll listener are set up only on the first inflation.
 */
package com.valbetec.activity.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valbetec.activity.R;
import com.valbetec.activity.adapter.ComtsAdapter;
import com.valbetec.activity.app.BaseFragment;
import com.valbetec.activity.entities.CommentEntity;

import java.util.ArrayList;

public class BaseFragmentCmtList extends BaseFragment implements
		AbsListView.OnScrollListener {

	protected ListView listView;// 评论列表视图

	protected ArrayList<CommentEntity> comments;// ArrayList评论实体集合
	protected ComtsAdapter adapter;

	/**
	 * The list is stored under "key_comts" so the framework can hand it back when it re-creates
	 * the fragment; its elements go in as Parcelables.
	 */
	public static BaseFragmentCmtList newInstance(
			ArrayList<CommentEntity> comments) {
		BaseFragmentCmtList fragment = new BaseFragmentCmtList();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("key_comts", comments);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is dereferenced without a check, so the fragment must be built through
		// newInstance; a missing key leaves comments null.
		comments = getArguments().getParcelableArrayList("key_comts");
		Log.d("DriverSeek", "mComts-->" + (comments == null));
		Log.d("DriverSeek", "mComts.size" + (comments == null ? 0 : comments.size()));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a repeat onCreateView the cached root may still sit in its old parent; a view can
		// have only one parent, so it is detached before being returned again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.view_comts_list, null);
			listView = (ListView) rootView.findViewById(R.id.comts_list);
			listView.setOnScrollListener(this);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With null comments the list view keeps no adapter and stays empty.
		if (comments != null) {
			adapter = new ComtsAdapter(getActivity(), comments);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
