/*
 * Decides whether play may continue for the current account and shows the matching dialog when it
 * may not. checkAllowed reads the verify type, age and card state from the SDK singleton. For an
 * under-18 account it then checks the weekday and hour of a moment built from PlayTimeState, which
 * is start time plus counted play time. The volatile dialogShowing flag is shared with the dialogs
 * and click listeners. It is set when a dialog is posted to the UI thread and cleared by button
 * handlers, so checkAllowed and showPlayLimit post nothing more until a handler clears it.
 */
package account;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

public final class MinorGuard {
    /**
     * Set lazily by getInstance and reached through it by the click listeners that clear
     * dialogShowing.
     */
    public static MinorGuard instance = null;

    /**
     * Volatile because the recheck timer thread reads it while UI-thread handlers clear it. While
     * it is true, checkAllowed returns false at once.
     */
    public volatile boolean dialogShowing = false;
    /**
     * Created by the warning dialog's confirm handler, only when still null, to run the one-minute
     * recheck.
     */
    public Timer timer = null;
    public String realName = "";
    public String token = "";
    public int age;
    /**
     * Maps card ids to ages and is filled once in the constructor.
     */
    public HashMap<Long, Integer> cardAges;

    public MinorGuard () {
        this.age = 0;
        this.cardAges = new HashMap<Long, Integer>();

        // The nine ids from 506355 to 506363 inclusive all map to 20.
        for (long cardId = 506355; cardId <= 506363; cardId++) {
            cardAges.put(cardId, 20);
        }

        cardAges.put(506364L, 5);
        cardAges.put(506367L, 5);
        cardAges.put(506370L, 5);

        cardAges.put(506365L, 10);
        cardAges.put(506368L, 10);
        cardAges.put(506371L, 10);

        cardAges.put(506366L, 17);
        cardAges.put(506369L, 17);
        cardAges.put(506372L, 17);
    }

    /**
     * Returns true if play may go on, and the order of tests matters. A showing dialog blocks
     * first. Verify types 0 and 1 and ages of 18 or more pass next. A missing card then posts the
     * real-name dialog. Finally an under-18 account is limited by day and hour. withWarning only
     * adds the warning dialog on a pass.
     */
    public boolean checkAllowed (boolean withWarning) {
        if (dialogShowing) {
            return false;
        }

        int verifyType = SdkManager.getInstance().getCardVerifyType();
        if (verifyType == 0) {
            return true;
        }
        if (verifyType == 1) {
            return true;
        }

        int age = SdkManager.getInstance().getAge();
        if (age >= 18) {
            return true;
        }

        // Created on first use; its constructor stamps startTime from the device clock.
        if (PlayTimeState.instance == null) {
            PlayTimeState.instance = new PlayTimeState();
        }

        PlayTimeState state = PlayTimeState.instance;
        // The hour and the day are taken from start time plus accumulated play time, not the
        // device clock.
        long moment = state.startTime + state.playedMillis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(moment);
        // Date.getHours gives 0 to 23 in the default time zone.
        int hour = calendar.getTime().getHours();

        if (!SdkManager.getInstance().hasCard()) {
            if (!dialogShowing) {
                SdkManager.getInstance().getActivity().runOnUiThread(new RealNameDialog());
                // Set right after posting so that later calls, such as from the recheck timer,
                // return early instead of queueing more dialogs.
                dialogShowing = true;
            }

            return false;
        }

        if (age < 18) {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(moment);
            // day of week: 1 for Monday, ..., 7 for Sunday
            int week = 7;
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Sunday gives dayIndex 0, so
            // week stays 7. Wednesday gives 4 - 1 = 3 and is blocked. Friday gives 5 and goes on
            // to the hour test.
            int dayIndex = today.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayIndex < 0) {
                dayIndex = 0;
            }
            if (dayIndex != 0) {
                week = dayIndex;
            }
            // Mon-Thu (1-4)
            if (week >= 1 && week <= 4) {
                showPlayLimit();
                return false;
            }

            // only allowed between 20:00 and 21:00
            if (hour < 20 || hour >= 21) {
                // For example, 20:30 passes this test while 21:00 and 19:59 both reach here.
                showPlayLimit();
                return false;
            }
        }

        // Only reached on a pass, so the warning never appears together with a block dialog.
        if (withWarning) {
            if (!dialogShowing) {
                SdkManager.getInstance().getActivity().runOnUiThread(new PlayTimeWarningDialog(this));
                dialogShowing = true;
            }
        }

        return true;
    }

    /**
     * Creates the guard on the first call and returns that same object afterwards.
     */
    public static MinorGuard getInstance () {
        if (instance == null) {
            instance = new MinorGuard();
        }

        return instance;
    }

    public int getVerifyType()
    {
        return SdkManager.getInstance().getCardVerifyType();
    }

    /**
     * Posts the dialog without checking or setting dialogShowing.
     */
    public void showCardAsk ()
    {
        SdkManager.getInstance().getActivity().runOnUiThread(new RealNameRequiredDialog());
    }

    public void showTip (String message)
    {
        SdkManager.getInstance().getActivity().runOnUiThread(new TipDialog(message));
    }

    /**
     * Does nothing while a dialog is flagged. Otherwise it posts the exit dialog and sets the
     * flag, which that dialog clears only through its logout button.
     */
    public void showPlayLimit ()
    {
        if (dialogShowing) {
            return;
        }

        Activity activity = SdkManager.getInstance().getActivity();
        activity.runOnUiThread(new PlayTimeExitDialog(this));
        dialogShowing = true;
    }

    /**
     * Callback type held by RechargeLimitDialog for its confirm button.
     */
    public static interface OnConfirmListener {
        void onConfirm();
    }
}
