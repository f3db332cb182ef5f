package com.valbetec.activity.driver;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.DriverEntity;

import java.util.ArrayList;

final class DriverListTypeToken extends TypeToken<ArrayList<DriverEntity>> {
   final DriverListResponseListener parent;

   DriverListTypeToken(DriverListResponseListener parent) {
      this.parent = parent;
   }
}
