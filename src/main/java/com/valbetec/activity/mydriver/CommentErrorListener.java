/*
 * Handles a failed comment submission. It runs the base error handling, then reports cancellation
 * as the comment screen's result.
 */
package com.valbetec.activity.mydriver;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.view.LoadingDialog;

final class CommentErrorListener extends ProgressErrorListener {
  final OrderComtActivity activity;
  public CommentErrorListener(final OrderComtActivity oca, Context c,
      LoadingDialog l) {
    super(c, l);
    activity = oca;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    super.onErrorResponse(error);
    // The caller sees RESULT_CANCELED when the activity finishes.
    activity.setResult(Activity.RESULT_CANCELED);
  }
}
