package com.valbetec.activity.callbacks;

import com.baidu.location.BDLocation;

public interface LocationCallback {
	void onLocation(BDLocation location);
}
