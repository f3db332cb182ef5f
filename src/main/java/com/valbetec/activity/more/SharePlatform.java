/*
 * Lists the four share targets that ShareWithFriendsActivity tracks as selected.
 */
package com.valbetec.activity.more;

enum SharePlatform {
	SHORTMSG, WEIXIN, SINA, TENCENT
}
