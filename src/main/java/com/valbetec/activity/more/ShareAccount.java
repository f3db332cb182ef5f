/*
 * Lists two share accounts, WEIXIN and SINA.
 */
package com.valbetec.activity.more;

enum ShareAccount {
	WEIXIN, SINA;
}
