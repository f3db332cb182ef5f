package com.valbetec.activity.callbacks;

import java.util.ArrayList;

public interface CityCallback {
	void onItems(ArrayList<String> items, String content);

	void onFlag(boolean flag);
}
