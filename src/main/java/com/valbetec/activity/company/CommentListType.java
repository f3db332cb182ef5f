/*
 * Gson type token for an ArrayList of CommentEntity, so comment lists parse into typed lists.
 */
package com.valbetec.activity.company;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.CommentEntity;

import java.util.ArrayList;

final class CommentListType extends TypeToken<ArrayList<CommentEntity>>
{
	final CompCommentFragment fragment;
	
	CommentListType(CompCommentFragment fragment)
	{
		this.fragment = fragment;
	}
}
