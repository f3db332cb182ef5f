/*
 * Rating filters for the company comment list: all, best, normal or bad.
 */
package com.valbetec.activity.company;

enum CommentFilter
{
	ALL,
	BEST,
	NORMAL,
	BAD
}
