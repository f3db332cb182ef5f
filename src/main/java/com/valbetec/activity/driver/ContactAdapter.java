package com.valbetec.activity.driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valbetec.activity.R;
import com.valbetec.activity.adapter.MyBaseAdapter;
import com.valbetec.activity.entities.ContactInfo;

import java.util.ArrayList;

public final class ContactAdapter extends MyBaseAdapter {
   final SMSActivity activity;
   ArrayList<ContactInfo> contacts;

   public ContactAdapter(SMSActivity activity, Context context, ArrayList contacts) {
      super(context);
      this.activity = activity;
      this.contacts = contacts;

      for(int i = 0; i < this.contacts.size(); ++i) {
         this.contacts.get(i).check = false;
      }

   }

   @Override
   public final int getCount() {
      return this.contacts == null?0:this.contacts.size();
   }

   @Override
   public final Object getItem(int position) {
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ContactViewHolder holder;
      if(convertView == null) {
         holder = new ContactViewHolder(this);
         convertView = LayoutInflater.from(this.activity).inflate(R.layout.contact_item, (ViewGroup)null);
         holder.nameView = (TextView)convertView.findViewById(R.id.component1);
         holder.phoneView = (TextView)convertView.findViewById(R.id.component2);
         holder.checkBox = (CheckBox)convertView.findViewById(R.id.component3);
         convertView.setTag(holder);
      } else {
         holder = (ContactViewHolder)convertView.getTag();
      }

      holder.nameView.setText(this.contacts.get(position).contactName);
      holder.phoneView.setText(this.contacts.get(position).contactPhone);
      holder.checkBox.setChecked(this.contacts.get(position).check);
      return convertView;
   }
}
