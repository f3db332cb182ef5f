package com.valbetec.activity.promotion;

/**
 * The promote type of a target.
 */
enum PromoteType {
	App,
	Other;
}
