/*
 * Keeps an int id and a String name, with no accessors.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

public class City implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private int mId;
	private String mName;

}
