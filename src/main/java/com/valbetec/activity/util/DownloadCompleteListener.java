package com.valbetec.activity.util;

import com.valbetec.activity.entities.PromotAppEntity;

/**
 * 下载结果：1 完成，-1 失败，-2 无可下载的更新，-3 存储卡不可用
 */
public interface DownloadCompleteListener {
	void onComplete(int result, PromotAppEntity entity);
}
