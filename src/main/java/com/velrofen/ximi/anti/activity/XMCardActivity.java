/*
 * Card-entry dialog used in the login flow. A verify click rejects an empty card, upper-cases the
 * card and validates it before submitting. What the close button does depends on the "cancel_exit"
 * intent extra. completeVerification is the success path: it shows a toast, closes this dialog,
 * clears MinorGuard.dialogShowing and resumes login through SdkManager.onAfterLoginSuccess. When
 * cancel_exit is set, it also reruns MinorGuard.checkAllowed. Transitions are disabled with (0,0)
 * on open and on finish.
 */
package com.velrofen.ximi.anti.activity;

import app.sdk.IdCardValidator;
import app.sdk.DialogUtil;
import app.sdk.ActivityStack;
import app.sdk.SdkUtil;
import app.card.CardVerifier;
import ui2.BaseDialogActivity;
import account.MinorGuard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrofen.sdk.SdkManager;

public class XMCardActivity extends BaseDialogActivity {
  public Button verifyButton;
  public TextView realNameView;
  public TextView cardView;
  @Override public final int getLayoutId() {
    return SdkUtil.getLayoutResId("ximi_layout_card");
  }

  @Override public final void initViews() {
    super.initViews();
    verifyButton = findViewCached(SdkUtil.getIdResId("ximi_btn_verify_card"));
    realNameView = findViewCached(SdkUtil.getIdResId("ximi_edit_real_name"));
    cardView = findViewCached(SdkUtil.getIdResId("ximi_edit_card"));
  }

  @Override public final void bindClicks() {
    super.bindClicks();
    setOnClick(verifyButton);
  }

  /**
   * Unlike XMAccountCardActivity, this does not call super.processClick, so only the branches
   * below run.
   */
  @Override public void processClick(View v) {

    int id = v.getId();
    if (id == SdkUtil.getIdResId("ximi_btn_verify_card")) {
      String name = realNameView.getText().toString();
      String card = cardView.getText().toString();
      if (!IdCardValidator.isChineseName(name)) {
        showMessageRes(SdkUtil.getStringResId("ximi_invalid_real_name"));
      } else if (card == null || "".equals(card)) {//避免空指针异常
        showMessageRes(SdkUtil.getStringResId("ximi_invalid_card"));
      } else {
        // Upper-casing lets a card typed in lower case, for example one ending in x, pass
        // validation as X.
        card = card.toUpperCase();//将小写转化为大写
        if (!IdCardValidator.isValidIdCard(card)) {
          showMessageRes(SdkUtil.getStringResId("ximi_invalid_card"));
        } else {
          CardVerifier.submitCardVerification(name, card);
        }
      }
    } else if (id == SdkUtil.getIdResId("ximi_btn_close")) {
      // With cancel_exit set, closing kills the whole app process. Otherwise every stacked
      // activity is finished and login continues as if verification had been skipped.
      if (isCancelExit()) {
        Process.killProcess(Process.myPid());
      } else {
        ActivityStack.getInstance().finishAll();
        SdkManager.getInstance().onAfterLoginSuccess();
      }
    }
  }

  public final boolean isCancelExit() {
    Intent intent = getIntent();
    // Only an extra that is exactly Integer 1 counts. An absent extra gives null and so false.
    Integer cancelExit = (Integer) intent.getSerializableExtra("cancel_exit");
    return cancelExit != null && cancelExit == 1;
  }

  @Override public final void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    overridePendingTransition(0,0);
    super.onCreate(savedInstanceState);
  }

  // 认证成功后关闭本弹窗并继续登录流程
  public final void completeVerification() {
    DialogUtil.showCenteredToast("认证成功");
    // Finishes this dialog through ActivityStack by class, so any instance of XMCardActivity on
    // the stack is closed.
    ActivityStack.getInstance().finishActivity(getClass());
    MinorGuard.getInstance().dialogShowing = false;
    SdkManager.getInstance().onAfterLoginSuccess();
    // When cancel_exit is set, the allowed-to-play check is run again now that a card has been
    // verified.
    if (isCancelExit()) {
      MinorGuard.getInstance().checkAllowed(true);
    }
  }

  @Override public final void finish() {
    super.finish();
    overridePendingTransition(0,0);
  }
}
