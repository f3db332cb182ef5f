package com.valbetec.activity.app;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

	protected View rootView;
}
