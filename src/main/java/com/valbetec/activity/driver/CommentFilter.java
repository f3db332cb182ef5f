package com.valbetec.activity.driver;

/**
 * Comment filter types.
 */
enum CommentFilter
{
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	ALL,
	BEST,
	NORMAL,
	BAD;
}
