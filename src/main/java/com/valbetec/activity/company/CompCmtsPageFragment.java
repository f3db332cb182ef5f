/*
 * Shows one list of comments, passed in through the arguments, in a ListView. The inherited
 * rootView is kept and returned again on later onCreateView calls, after it is detached from its
 * old parent. onViewCreated builds the adapter once and afterwards only asks it to refresh.
 */
package com.valbetec.activity.company;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valbetec.activity.R;
import com.valbetec.activity.adapter.ComtsAdapter;
import com.valbetec.activity.app.BaseFragment;
import com.valbetec.activity.entities.CommentEntity;

import java.util.ArrayList;

public class CompCmtsPageFragment extends BaseFragment {
	private ListView mListComt;
	private ArrayList<CommentEntity> mComts;
	private ComtsAdapter mAdapter;

	public static CompCmtsPageFragment newInstance(
			ArrayList<CommentEntity> comments) {
		CompCmtsPageFragment fragment = new CompCmtsPageFragment();

		Bundle args = new Bundle();
		args.putParcelableArrayList("key_company_comts", comments);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mComts = getArguments().getParcelableArrayList("key_company_comts");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				// A view can have only one parent; returning it while still attached would make
				// the new parent's addView throw.
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_compcmtpage, null);
			mListComt = (ListView) rootView.findViewById(R.id.list_comt);
		}

		Log.d("DriverSeek", "mComts==null->" + (mComts == null));

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// With no comments the ListView is left without an adapter.
		if (mComts == null || mComts.size() <= 0)
			return;

		// The adapter holds the same mComts list, so a refresh shows later changes to that list.
		if (mAdapter == null) {
			mAdapter = new ComtsAdapter(getActivity(), mComts);
			mListComt.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

	}
}
