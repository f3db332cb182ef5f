package com.valbetec.activity.driver;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ContactViewHolder {
   TextView nameView;
   TextView phoneView;
   CheckBox checkBox;
   final ContactAdapter adapter;

   public ContactViewHolder(ContactAdapter adapter) {
      this.adapter = adapter;
   }
}
