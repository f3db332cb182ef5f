/*
 * Shows comments on a company, with an icon and label for each rating sign, the content, a
 * formatted time and the commenter's mobile number. The constructor masks each 11-character number
 * once, in place on the given entities, so getView only displays stored values. Rows are recycled
 * through a ViewHolder in the row tag.
 */
package com.valbetec.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetec.activity.R;
import com.valbetec.activity.entities.CommentEntity;
import com.valbetec.activity.util.Utils;

import java.util.ArrayList;

public class ComtsAdapter extends MyBaseAdapter {

	private ArrayList<CommentEntity> mComts;
	
	public ComtsAdapter(Context mCtx,ArrayList<CommentEntity> comts) {
		super(mCtx);
		this.mComts = comts;
		if(mComts!=null && mComts.size()>0){
			// One buffer serves every entry, because each 11-character number overwrites all of
			// its slots.
			char[] maskedMobile = new char[11];	//用来替换用户号码中间部分
			for(CommentEntity et : mComts){
				// Numbers that are null or not exactly 11 characters are left unmasked.
				if(et.getUsermobile()!=null && et.getUsermobile().length()==maskedMobile.length){
					for(int i = 0;i<maskedMobile.length;i++){
						// Keeps characters 0-2 and 9-10. For example, 13812345678 becomes
						// 138******78.
						if(i>2 && i<9){
							maskedMobile[i] = '*';
						}else{
							maskedMobile[i] = et.getUsermobile().charAt(i);
						}
					}
					// Writes back into the caller's entities, so other holders of this list see
					// masked numbers too.
					et.setUsermobile(new String(maskedMobile));
				}
			}
		}
		
	}

	@Override
	public int getCount() {
		return mComts == null?0:mComts.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.item_company_details_comts, null);
			vh = new ViewHolder();
			vh.tvPhoneNum = (TextView) convertView.findViewById(R.id.company_details_comts_phone_num);
			vh.tvComtType = (TextView) convertView.findViewById(R.id.company_details_comts_type);
			vh.tvContent = (TextView) convertView.findViewById(R.id.company_details_comts_content);
			vh.tvTime = (TextView) convertView.findViewById(R.id.company_details_comts_time);
			vh.ivComtType = (ImageView) convertView.findViewById(R.id.company_details_comt_img);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		CommentEntity comm = mComts.get(position);
		// Positive rank means a good comment, zero a middle one and negative a bad one.
		if(comm.getOcmrank()>0){//好评了
			vh.ivComtType.setImageResource(R.drawable.company_details_smile_good_comt_ic);
			vh.tvComtType.setText(R.string.good_comt);
		}else  if(comm.getOcmrank()==0){//中评了
			vh.ivComtType.setImageResource(R.drawable.company_details_smile_middle_comt_ic);
			vh.tvComtType.setText(R.string.middle_comt);
		}else{
			vh.ivComtType.setImageResource(R.drawable.company_details_smile_bad_comt_ic);
			vh.tvComtType.setText(R.string.bad_comt);
		}
		vh.tvContent.setText(comm.getOcmcontent());
		vh.tvTime.setText(Utils.formatDate(comm.getOcmtime()));
		vh.tvPhoneNum.setText(comm.getUsermobile());
		return convertView;
	}

	class ViewHolder{
		TextView tvPhoneNum;
		ImageView ivComtType;
		TextView tvComtType;
		TextView tvTime;
		TextView tvContent;
	}
}
