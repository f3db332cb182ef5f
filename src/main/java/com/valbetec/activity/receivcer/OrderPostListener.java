package com.valbetec.activity.receivcer;

/**
 * The interface to post order information to the server
 */
public interface OrderPostListener {
	/**
	 * Post order to the server
	 * 
	 * @param driverOrCompId
	 *            the id of the driver or company
	 * @param serveType
	 *            the serve type of the phone number
	 * @param phoneNumber
	 *            the phone number used to make an order
	 */
	void onPostOrder(int driverOrCompId, int serveType, String phoneNumber,
			String listType);
}
