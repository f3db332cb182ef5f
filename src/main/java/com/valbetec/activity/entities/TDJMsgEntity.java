package com.valbetec.activity.entities;

/**
 * 淘代驾消息实体类
 */
public class TDJMsgEntity {

	private String title;
	private String content;
	private long timeStamp; // 发送时间

	public String getContent() {
		return content;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
