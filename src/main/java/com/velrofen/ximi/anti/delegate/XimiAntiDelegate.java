/*
 * Delegate that routes the SDK's anti-addiction calls to the MinorGuard singleton and to
 * PlayTimeState. init stores the "card_type" parameter, which decides canCash.
 * MinorGuard.getVerifyType gates play-time tracking and startCheck: types 0 and 1 skip both. Age,
 * real name and card are read and written directly on MinorGuard fields, which the card dialogs
 * also read. The payment-refusal methods either ask for a card or show a tip chosen by age.
 */
package com.velrofen.ximi.anti.delegate;

import com.alibaba.fastjson.JSONObject;
import com.velrofen.sdk.SdkDelegate;
import com.velrofen.sdk.SdkManager;
import com.velrofen.ximi.anti.activity.XMAccountCardActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import account.CheckAdultTask;
import account.MinorGuard;
import account.PlayTimeAdder;
import account.PlayTimeState;
import account.RechargeLimitDialog;

import callback.AntiListener;

import ui2.BaseDialogActivity;

public class XimiAntiDelegate extends SdkDelegate implements AntiListener {
  /**
   * Stays 0 if init never runs or card_type is empty, and 0 makes canCash always allow.
   */
  private int mCardVerifyType = 0;
  @Override public boolean init(JSONObject object) {
    JSONObject params = object.getJSONObject("params");
    // A missing card_type becomes "0" and an empty one leaves the field unchanged. "2" sets 2,
    // while non-numeric text makes parseInt throw NumberFormatException.
    String cardType = params.getString("card_type");
    if (cardType == null) {
      cardType = "0";
    }
    if (!cardType.equals("")) {
      mCardVerifyType = Integer.parseInt(cardType);
    }

    return true;
  }
  @Override public int getAge() {
    MinorGuard minorGuard = MinorGuard.getInstance();
    long userId = SdkManager.getInstance().getUserID();
    // 优先使用按用户记录的年龄
    return minorGuard.cardAges.containsKey(Long.valueOf(userId)) ? minorGuard.cardAges.get(Long.valueOf(userId)) : minorGuard.age;
  }
  @Override public void setAge(int age) {
    // Writes only the shared age, so a cardAges entry for the current user still takes precedence
    // in getAge.
    MinorGuard.getInstance().age = age;
  }
  @Override public String getRealName() {
    return MinorGuard.getInstance().realName == null ? "" : MinorGuard.getInstance().realName;
  }
  @Override public void setRealName(String realName) {
    MinorGuard.getInstance().realName = realName;
  }
  @Override public void setCard(String card) {
    // The card number is stored as MinorGuard.token, the field hasCard and XMAccountCardActivity
    // read.
    MinorGuard.getInstance().token = card;
  }

  @Override public boolean hasCard() {
    return !(MinorGuard.getInstance().token == null || MinorGuard.getInstance().token.equals(""));
  }

  @Override public boolean checkCanGame() {
    return MinorGuard.getInstance().checkAllowed(true);
  }

  @Override public void setStartServerTick(long tick) {
    // Lazily creates the shared play-time state on first use.
    if (PlayTimeState.instance == null) {
      PlayTimeState.instance = new PlayTimeState();
    }
    PlayTimeState state = PlayTimeState.instance;
    // Each new server tick restarts the count: start time is replaced and played time goes back to
    // 0.
    state.startTime = tick;
    state.playedMillis = 0L;
    int verifyType = MinorGuard.getInstance().getVerifyType();
    // Only minors under verify types other than 0 and 1 get a ticker. Any earlier scheduler is
    // shut down first, so at most one PlayTimeAdder runs. The new one runs every 100 ms after a
    // 100 ms delay.
    if (verifyType != 0 && verifyType != 1 && SdkManager.getInstance().getAge() < 18) {
      ExecutorService executor = state.scheduler;
      if (executor != null) {
        executor.shutdown();
      }
      PlayTimeAdder adder = new PlayTimeAdder(state);
      ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
      state.scheduler = scheduler;
      scheduler.scheduleAtFixedRate(adder, 100L, 100L, TimeUnit.MILLISECONDS);
    }
  }

  @Override public int getCardVerifyType() {
    return mCardVerifyType;
  }

  @Override public void openAccountCardActivity() {
    BaseDialogActivity.launchActivity(XMAccountCardActivity.class);
  }

  @Override public void startCheck(){
    MinorGuard minorGuard = MinorGuard.getInstance();

    int verifyType = minorGuard.getVerifyType();
    // Returns without checking when the verify type is 0 or 1, or when no user is logged in.
    if (verifyType == 0 || verifyType == 1 ||
            !SdkManager.getInstance().isLogin()) {
      return;
    }

    int age = SdkManager.getInstance().getAge();
    boolean hasCard = SdkManager.getInstance().hasCard();

    // Users without a card or under 18 are checked at once. If they are allowed to play,
    // CheckAdultTask then runs every 60,000 ms after a first 60-second delay. The null check on
    // the timer keeps repeated calls from stacking timers.
    if (!hasCard || age < 18) {
      boolean allowed = minorGuard.checkAllowed(true);
      if (allowed) {
        if (minorGuard.timer == null) {
          minorGuard.timer = new Timer();
          TimerTask timerTask = new CheckAdultTask(minorGuard);
          minorGuard.timer.schedule(timerTask, 60 * 1000, 60 * 1000);
        }
      }
    }
  }

  @Override public int canCash() {
    // Returns 2 (allowed) for card types 0 to 2 or for an adult, and 0 otherwise. For example,
    // type 3 and age 15 gives 0, while type 3 and age 18 gives 2.
    if (mCardVerifyType == 0 || mCardVerifyType == 1 || mCardVerifyType == 2)
      return 2;
    if (SdkManager.getInstance().getAge() >= 18)
      return 2;
    return 0;
  }

  @Override public void showCantCashTip(){
    MinorGuard minorGuard = MinorGuard.getInstance();
    // With no card, the verification prompt is shown instead of a tip. Users aged 18 or over get
    // nothing.
    if (!SdkManager.getInstance().hasCard()) {
      minorGuard.showCardAsk();
    } else {
      int age = SdkManager.getInstance().getAge();
      if (age < 18) {
        // Picks one message per age band: under 8, 8 to 15, and 16 to 17. For example, age 12
        // selects the second message.
        minorGuard.showTip(age < 8
                ? "\u60a8\u4e3a\u672a\u6ee18\u5468\u5c81\u7684\u672a\u6210\u5e74\u4eba\uff0c\u6839\u636e\u56fd\u5bb6\u65b0\u95fb\u51fa\u7248\u7f72\u53d1\u51fa\u7684\u300a\u5173\u4e8e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\uff0c\u60a8\u4e0d\u80fd\u4f7f\u7528\u5145\u503c\u670d\u52a1\u3002"
                : age < 16
                ? "\u60a8\u4e3a\u5df2\u6ee18\u5468\u5c81\u4f46\u672a\u6ee116\u5468\u5c81\u7684\u672a\u6210\u5e74\u4eba\uff0c\u6839\u636e\u56fd\u5bb6\u65b0\u95fb\u51fa\u7248\u7f72\u53d1\u51fa\u7684\u300a\u5173\u4e8e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\uff0c\u60a8\u5355\u6b21\u5145\u503c\u7684\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc750\u4eba\u6c11\u5e01\uff0c\u6bcf\u6708\u7d2f\u8ba1\u5145\u503c\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc7200\u4eba\u6c11\u5e01\u3002"
                : age < 18
                ? "\u60a8\u4e3a\u5df2\u6ee116\u5468\u5c81\u4f46\u672a\u6ee118\u5468\u5c81\u7684\u672a\u6210\u5e74\u4eba\uff0c\u6839\u636e\u56fd\u5bb6\u65b0\u95fb\u51fa\u7248\u7f72\u53d1\u51fa\u7684\u300a\u5173\u4e8e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\uff0c\u60a8\u5355\u6b21\u5145\u503c\u7684\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc7100\u4eba\u6c11\u5e01\uff0c\u6bcf\u6708\u7d2f\u8ba1\u5145\u503c\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc7400\u4eba\u6c11\u5e01\u3002"
                : "");
      }
    }
  }

  @Override public void showCantCashTipHard(){
    MinorGuard minorGuard = MinorGuard.getInstance();
    // Same card check as showCantCashTip, but every age under 18 gets one fixed message.
    if (!SdkManager.getInstance().hasCard()) {
      minorGuard.showCardAsk();
    } else if (SdkManager.getInstance().getAge() < 18) {
      minorGuard.showTip("\u6839\u636e\u56fd\u5bb6\u65b0\u95fb\u51fa\u7248\u7f72\u300a\u5173\u4e8e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\u53ca\u300a\u5173\u4e8e\u8fdb\u4e00\u6b65\u4e25\u683c\u7ba1\u7406\u5207\u5b9e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\u7684\u8981\u6c42\uff0c\u672c\u6e38\u620f\u7684\u5b9e\u540d\u8ba4\u8bc1\u53ca\u9632\u6c89\u8ff7\u7cfb\u7edf\u8bbe\u7f6e\u5982\u4e0b\uff1a\u672a\u6210\u5e74\u4eba\u7981\u6b62\u5145\u503c\u3002");
    }
  }
  @Override public void showCantCashTipWithMonthCash(int monthCash){
    MinorGuard minorGuard = MinorGuard.getInstance();
    Integer monthCashValue = monthCash;
    if (monthCashValue == null) {
      monthCashValue = 0;
    }
    if (!SdkManager.getInstance().hasCard()) {
      minorGuard.showCardAsk();
    } else {
      int age = SdkManager.getInstance().getAge();
      if (age < 18) {
        // Uses the same age bands as showCantCashTip. The 8–15 and 16–17 messages also append
        // monthCash followed by a fixed suffix, so age 10 with monthCash 120 gives the second
        // message ending in 120 and the suffix.
        minorGuard.showTip(age < 8
                ? "\u60a8\u4e3a\u672a\u6ee18\u5468\u5c81\u7684\u672a\u6210\u5e74\u4eba\uff0c\u6839\u636e\u56fd\u5bb6\u65b0\u95fb\u51fa\u7248\u7f72\u53d1\u51fa\u7684\u300a\u5173\u4e8e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\uff0c\u60a8\u4e0d\u80fd\u4f7f\u7528\u5145\u503c\u670d\u52a1\u3002"
                : age < 16
                ? "\u60a8\u4e3a\u5df2\u6ee18\u5468\u5c81\u4f46\u672a\u6ee116\u5468\u5c81\u7684\u672a\u6210\u5e74\u4eba\uff0c\u6839\u636e\u56fd\u5bb6\u65b0\u95fb\u51fa\u7248\u7f72\u53d1\u51fa\u7684\u300a\u5173\u4e8e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\uff0c\u60a8\u5355\u6b21\u5145\u503c\u7684\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc750\u4eba\u6c11\u5e01\uff0c\u6bcf\u6708\u7d2f\u8ba1\u5145\u503c\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc7200\u4eba\u6c11\u5e01\u3002\u672c\u6708\u5df2\u7ecf\u5145\u503c"
                + monthCashValue + "\u4eba\u6c11\u5e01"
                : age < 18
                ? "\u60a8\u4e3a\u5df2\u6ee116\u5468\u5c81\u4f46\u672a\u6ee118\u5468\u5c81\u7684\u672a\u6210\u5e74\u4eba\uff0c\u6839\u636e\u56fd\u5bb6\u65b0\u95fb\u51fa\u7248\u7f72\u53d1\u51fa\u7684\u300a\u5173\u4e8e\u9632\u6b62\u672a\u6210\u5e74\u4eba\u6c89\u8ff7\u7f51\u7edc\u6e38\u620f\u7684\u901a\u77e5\u300b\uff0c\u60a8\u5355\u6b21\u5145\u503c\u7684\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc7100\u4eba\u6c11\u5e01\uff0c\u6bcf\u6708\u7d2f\u8ba1\u5145\u503c\u91d1\u989d\u4e0d\u5141\u8bb8\u8d85\u8fc7400\u4eba\u6c11\u5e01\u3002\u672c\u6708\u5df2\u7ecf\u5145\u503c"
                + monthCashValue + "\u4eba\u6c11\u5e01" : "");
      }
    }
  }
  @Override public void showCantCashTipWithCount(){
    MinorGuard.getInstance();
    // RechargeLimitDialog is passed to runOnUiThread as a Runnable, so it runs on the UI thread of
    // the SDK's current activity.
    SdkManager.getInstance().getActivity().runOnUiThread(new RechargeLimitDialog());
  }
}
