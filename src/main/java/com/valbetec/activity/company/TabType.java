/*
 * The two content tabs of the company detail screen: charges and comments.
 */
package com.valbetec.activity.company;

enum TabType
{
	Charge,
	Comment
}
