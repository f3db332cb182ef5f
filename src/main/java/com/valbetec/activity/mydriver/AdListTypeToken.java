/*
 * Fixes the generic type ArrayList<TopAndIntervalAdEntity>, so Gson can deserialize the ad list
 * with full element type information.
 */
package com.valbetec.activity.mydriver;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;

import java.util.ArrayList;

final class AdListTypeToken extends TypeToken<ArrayList<TopAndIntervalAdEntity>> {
  final AdListResponseListener owner;
  AdListTypeToken(AdListResponseListener alr) {
    owner = alr;
  }
}
