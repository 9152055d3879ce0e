/*
 * Asks whether to start real-name verification. The card button opens XMCardActivity and closes
 * this dialog. The cancel button closes it and continues login through
 * SdkManager.onAfterLoginSuccess. The back key does nothing, so one of the two buttons must be
 * used to leave.
 */
package com.velrofen.ximi.anti.activity;

import app.sdk.ActivityStack;
import app.sdk.SdkUtil;
import ui2.BaseDialogActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velrofen.sdk.SdkManager;

public class XMCardAskActivity extends BaseDialogActivity {
  public Button cardButton;
  public Button cancelButton;
  @Override public final int getLayoutId() {
    return SdkUtil.getLayoutResId("ximi_layout_card_ask");
  }

  @Override public final void initViews() {
    super.initViews();
    cardButton = findViewCached(SdkUtil.getIdResId("ximi_btn_card"));
    cancelButton = findViewCached(SdkUtil.getIdResId("ximi_btn_cancel"));
  }

  @Override public final void bindClicks() {
    super.bindClicks();
    setOnClick(cardButton);
    setOnClick(cancelButton);
  }

  @Override public void processClick(View v) {

      int id = v.getId();
      if (id == SdkUtil.getIdResId("ximi_btn_card")) {
        // The card dialog is launched before this one is finished.
        launchActivity(XMCardActivity.class);
        ActivityStack.getInstance().finishActivity(getClass());
      } else if (id == SdkUtil.getIdResId("ximi_btn_cancel")) {
        ActivityStack.getInstance().finishActivity(getClass());
        // Cancelling resumes the login flow without any card being stored.
        SdkManager.getInstance().onAfterLoginSuccess();
      }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Here the (0,0) transition is set after super.onCreate, unlike the other dialogs.
    overridePendingTransition(0,0);
  }

  @Override public final void onBackPressed() {
    // 屏蔽返回键
  }

  @Override public final void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override public final void finish() {
    super.finish();
    overridePendingTransition(0,0);
  }
}
