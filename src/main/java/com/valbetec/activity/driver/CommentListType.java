/*
 * Captures ArrayList<CommentEntity> as a runtime type for Gson. The subclass is needed because
 * erasure would otherwise drop the element type.
 */
package com.valbetec.activity.driver;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.CommentEntity;

import java.util.ArrayList;

final class CommentListType extends TypeToken<ArrayList<CommentEntity>>
{
	// For the compiler to use
	final DriverCommentFragment fragment;

	CommentListType(DriverCommentFragment fragment)
	{
		this.fragment = fragment;
	}
}
