package com.valbetec.activity.driver;

/**
 * The charge tab and the comment tab of the driver details.
 */
enum DetailTab
{
	/**
	 * Charge is declared first, so its ordinal is 0 and Comment's is 1.
	 */
	Charge,
	Comment      
}
