/*
 * Shows the account's real-name card dialog, filled either from the card already stored on
 * MinorGuard or by the user. When MinorGuard.token is non-empty, both fields show the stored name
 * and a masked card, cannot be focused, and the verify button is hidden. Otherwise the user types
 * a name and a card, and a verify click checks both with IdCardValidator before passing them to
 * CardVerifier. Opening and finishing play the same slide-from-right animation pair.
 */
package com.velrofen.ximi.anti.activity;

import app.sdk.IdCardValidator;
import app.sdk.ActivityStack;
import app.sdk.SdkUtil;
import app.text.TextBuilder;
import app.card.CardVerifier;
import ui2.BaseDialogActivity;
import account.MinorGuard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class XMAccountCardActivity extends BaseDialogActivity {
  public Button verifyButton;
  public TextView realNameView;
  public TextView cardView;
  @Override public final int getLayoutId() {
    return SdkUtil.getLayoutResId("ximi_layout_account_card");
  }

  @Override public final void initViews() {
    super.initViews();
    verifyButton = findViewCached(SdkUtil.getIdResId("ximi_btn_verify_card"));
    realNameView = findViewCached(SdkUtil.getIdResId("ximi_edit_real_name"));
    cardView = findViewCached(SdkUtil.getIdResId("ximi_edit_card"));

    // A null or empty token both count as no card on record, the same test
    // XimiAntiDelegate.hasCard uses.
    boolean hasCard = !(MinorGuard.getInstance().token == null || MinorGuard.getInstance().token.equals(""));
    if (hasCard) {
      String realName = MinorGuard.getInstance().realName;
      if (realName == null) {
        realName = "";
      }
      realNameView.setText(realName);
      realNameView.setFocusable(false);
      String card = MinorGuard.getInstance().token;
      String cardText = "";
      if (card != null) {
        // 身份证号中间部分以 * 显示
        String[] arr = card.split("");
        for (int i = 4; i < arr.length - 3; i++) {
          arr[i] = "*";
        }
        // Joins the masked elements back into one string in their original order.
        for (int i = 0; i < arr.length; i++) {
          cardText = TextBuilder.of(cardText).append(arr[i]).toString();
        }
      }
      cardView.setText(cardText);
      cardView.setFocusable(false);
      // INVISIBLE hides the button but keeps its space in the layout, so the dialog's size does
      // not change.
      verifyButton.setVisibility(View.INVISIBLE);
    } else {
      verifyButton.setVisibility(View.VISIBLE);
    }
  }

  @Override public final void bindClicks() {
    super.bindClicks();
    setOnClick(verifyButton);
  }

  @Override public void processClick(View v) {
    super.processClick(v);

    int id = v.getId();
    // Shows the name error before the card error, so only the first failing check is reported.
    if (id == SdkUtil.getIdResId("ximi_btn_verify_card")) {
      String name = realNameView.getText().toString();
      String card = cardView.getText().toString();
      if (!IdCardValidator.isChineseName(name)) {
        showMessageRes(SdkUtil.getStringResId("ximi_invalid_real_name"));
      } else if (!IdCardValidator.isValidIdCard(card)) {
        showMessageRes(SdkUtil.getStringResId("ximi_invalid_card"));
      } else {
        CardVerifier.submitCardVerification(name, card);
      }
    } else if (id == SdkUtil.getIdResId("ximi_btn_close")) {
      // The close id finishes every activity held by ActivityStack, not only this dialog.
      ActivityStack.getInstance().finishAll();
    }
  }

  @Override public final void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    // The transition is set before super.onCreate, so it applies to this activity's entry.
    overridePendingTransition(SdkUtil.getAnimResId("ximi_anim_in_from_right"), SdkUtil.getAnimResId("ximi_anim_out_to_right"));
    super.onCreate(savedInstanceState);
  }

  @Override public final void finish() {
    super.finish();
    overridePendingTransition(SdkUtil.getAnimResId("ximi_anim_in_from_right"), SdkUtil.getAnimResId("ximi_anim_out_to_right"));
  }
}
