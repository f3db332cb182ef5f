/*
 * Static screen that shows the star evaluation rules layout with a title and a back button; both
 * onBackPressed and a tap on the first button finish the activity.
 */
package com.valbetec.activity.promotion;

import android.os.Bundle;
import android.view.View;

import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;

public class StarRuleActivity extends BaseActivity {

    @Override
    protected final void setListeners() {
        firstButton.setOnClickListener(this);
    }

    @Override
    protected final void initViews() {
        titleText.setText(getString(R.string.standard_evaluation_text));
    }

    @Override
    protected final void loadData() {
        firstButton.setBackgroundResource(R.drawable.btn_user_selector);
        firstButton.setText(R.string.back);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_btn:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before super.onCreate, and initViews and loadData then use the title text
        // and the first button.
        setContentView(R.layout.star_rule_layout);
        super.onCreate(savedInstanceState);
    }

}
