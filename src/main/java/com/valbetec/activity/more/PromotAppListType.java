/*
 * A Gson type token that captures ArrayList<PromotAppEntity>, so a JSON array can be read into
 * that generic list.
 */
package com.valbetec.activity.more;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.PromotAppEntity;

import java.util.ArrayList;

final class PromotAppListType extends TypeToken<ArrayList<PromotAppEntity>> {

	final MoreActivity moreActivity;

	PromotAppListType(MoreActivity moreActivity) {
		this.moreActivity = moreActivity;
	}

}
