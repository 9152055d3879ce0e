/*
 * Exercises the anti-addiction rules through SdkManager, MinorGuard and the ximi real-name
 * screens: the ID-number and name checks, the real-name form and what it stores after the server
 * answers, the minors' play window, and the recharge tips per age band. Server time is set with
 * setStartServerTick, and at() places each check on a chosen weekday and hour. MinorGuard and
 * PlayTimeState are static singletons, so each test clears them first and stops their timer and
 * scheduler afterwards; otherwise one test's dialog state or recheck timer could reach the next.
 */
package com.velrofen.ximi.anti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import account.MinorGuard;
import account.PlayTimeState;
import app.sdk.IdCardValidator;
import app.sdk.SdkUtil;
import com.velrofen.sdk.SdkManager;
import com.velrofen.ximi.anti.activity.XMAccountCardActivity;
import com.velrofen.ximi.anti.activity.XMCardActivity;

import game.GameTest;
import org.cocos2dx.lib.PGSdkHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.GameServer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification, the minors' play window and the recharge tips (card_type 3 in the shipped sdk.json). */
public class AntiTest extends GameTest {
    @Before
    public void clearAnti() {
        resetInitState();
        // Nulling the singletons makes getInstance build new ones, so dialogShowing and the timer
        // start unset.
        MinorGuard.instance = null;
        PlayTimeState.instance = null;
        GameServer.start();
    }

    @After
    public void stopAnti() {
        GameServer.stop();
        // Only an instance the test created and that started a timer or scheduler has anything to
        // stop.
        if (MinorGuard.instance != null && MinorGuard.instance.timer != null) MinorGuard.instance.timer.cancel();
        if (PlayTimeState.instance != null && PlayTimeState.instance.scheduler != null) PlayTimeState.instance.scheduler.shutdown();
    }

    /** An 18-digit ID number with a right check digit for the area and birth date. */
    static String id(String area, LocalDate birth) {
        // The body is the area, a fixed "0105", the birth date as yyyyMMdd and sequence "001": 17
        // digits for a two-digit area.
        String body = area + "0105" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "001";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * w[i];
        // The weighted digit sum modulo 11 picks the check character; for "11" and 1990-01-01 the
        // sum is 122, 122 % 11 = 1, giving '0' and 110105199001010010, so the ...011 number
        // submitted later fails only on its check digit.
        return body + "10X98765432".charAt(sum % 11);
    }

    static String id(LocalDate birth) {
        return id("11", birth);
    }

    /** The message of the dialog the last call put up (after the UI queue ran). */
    static String dialog() {
        // Running the queued UI work first matters: without it the latest dialog would still be
        // the one from before the call.
        settle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void submit(Activity form, String name, String card) {
        ((TextView) form.findViewById(SdkUtil.getIdResId("ximi_edit_real_name"))).setText(name);
        ((TextView) form.findViewById(SdkUtil.getIdResId("ximi_edit_card"))).setText(card);
        click(form, "ximi_btn_verify_card");
    }

    /** Epoch millis of the next given weekday at hour:minute, local time. */
    static long at(DayOfWeek day, int hour, int minute) {
        // TemporalAdjusters.next never returns today, so the tick is always one to seven days
        // after the current date.
        return LocalDate.now().with(TemporalAdjusters.next(day)).atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void realNameFormStoresWhatTheServerReturns() {
        initToFinished();
        login();
        SdkManager sdk = SdkManager.getInstance();

        // No card: the play check asks for real-name verification (no recheck timer); its verify button opens the form.
        sdk.startCheckAnti();
        assertTrue(dialog().endsWith("进入游戏前，必须先完成实名认证。"));
        // With no card, no recheck timer is scheduled.
        assertNull(MinorGuard.getInstance().timer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Activity form = nextScreen();
        assertTrue(form instanceof XMCardActivity);
        submit(form, "Li Lei", id(LocalDate.of(1990, 1, 1)));
        // A valid ID does not save a non-Chinese name; neither rejected form reaches the server,
        // as the zero verify count shows.
        assertEquals("请输入正确的姓名", text(form, "ximi_text_msg"));
        submit(form, "李雷", "110105199001010011");
        assertEquals("请输入正确的身份证号", text(form, "ximi_text_msg"));
        assertEquals(0, GameServer.received("verify").size());

        // A 16-year-old verifies on a Thursday evening (server clock).
        sdk.setStartServerTick(at(DayOfWeek.THURSDAY, 20, 30));
        // Sixteen years and one day back puts the 16th birthday yesterday, so the age is exactly
        // 16 whatever today is.
        String card = id(LocalDate.now().minusYears(16).minusDays(1));
        // Lower case differs only when the check character is X; the server still gets the
        // upper-case card, as asserted below.
        submit(form, "李雷", card.toLowerCase());
        assertTrue(until(sdk::hasCard, 5000));
        settle();
        assertEquals(card, GameServer.received("verify").get(0).params.get("card"));
        assertEquals(16, sdk.getAge());
        assertEquals("李雷", sdk.getRealName());
        // A verified 16-year-old still gets 0 from canCash.
        assertEquals(0, PGSdkHelper.canCash());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The play check ran again and stops the minor.
        assertTrue(dialog().endsWith("您不能继续游戏，请注意休息。"));
        assertTrue(MinorGuard.getInstance().dialogShowing);

        // The account card screen shows the stored name and the masked card, read-only.
        sdk.openAccountCardActivity();
        settle();
        Activity account = nextScreen();
        assertTrue(account instanceof XMAccountCardActivity);
        assertEquals("李雷", text(account, "ximi_edit_real_name"));
        // The mask keeps the first four and the last three characters with eleven stars between,
        // 18 characters like the card.
        assertEquals(card.substring(0, 4) + "***********" + card.substring(15), text(account, "ximi_edit_card"));
        assertEquals(View.INVISIBLE, account.findViewById(SdkUtil.getIdResId("ximi_btn_verify_card")).getVisibility());
    }

    @Test
    public void idNumberAndNameChecks() {
        String good = id(LocalDate.of(2008, 2, 29));
        assertTrue(IdCardValidator.isValidIdCard(good));
        // The 15-digit form with a two-digit year (2008-02-29) is accepted as well.
        assertTrue(IdCardValidator.isValidIdCard("110105080229001"));
        assertFalse(IdCardValidator.isValidIdCard(good.substring(0, 17)));
        assertFalse(IdCardValidator.isValidIdCard(good.substring(0, 17) + (good.charAt(17) == '1' ? '2' : '1')));
        // Area 99 is rejected even though the check digit is right for it.
        assertFalse(IdCardValidator.isValidIdCard(id("99", LocalDate.of(2008, 2, 29))));
        // 2007 is not a leap year, so 070229 is not a real date.
        assertFalse(IdCardValidator.isValidIdCard("110105070229001"));
        assertTrue(IdCardValidator.isChineseName("李雷"));
        assertTrue(IdCardValidator.isChineseName("阿依·木拉提"));
        assertFalse(IdCardValidator.isChineseName("Li Lei"));
        assertFalse(IdCardValidator.isChineseName(""));
    }

    @Test
    public void minorsPlayOnlyFridayToSundayFrom20To21() {
        startApp();
        SdkManager sdk = SdkManager.getInstance();
        MinorGuard guard = MinorGuard.getInstance();
        sdk.setAge(15);
        sdk.setStartServerTick(at(DayOfWeek.FRIDAY, 20, 30));
        // Inside the Friday window, having no card still blocks play.
        assertFalse(sdk.checkAntiCanGame());
        assertTrue(dialog().endsWith("必须先完成实名认证。"));
        // A new dialog is raised only while dialogShowing is false, so the test clears it by hand
        // before each later check.
        guard.dialogShowing = false;

        sdk.setCard(id(LocalDate.now().minusYears(15)));
        // With a card, a 15-year-old may play in the window but gets the under-18 notice; pressing
        // its button clears dialogShowing.
        assertTrue(sdk.checkAntiCanGame());
        assertTrue(dialog().startsWith("您的真实信息显示您未满18岁"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(guard.dialogShowing);

        // The window ends before 21:00 on Sunday and starts at 20:00 (Saturday 19:59 is refused);
        // Thursday and Monday lie outside it.
        long[] blocked = {at(DayOfWeek.SUNDAY, 21, 0), at(DayOfWeek.SATURDAY, 19, 59), at(DayOfWeek.THURSDAY, 20, 30), at(DayOfWeek.MONDAY, 20, 30)};
        for (long tick : blocked) {
            sdk.setStartServerTick(tick);
            assertFalse(sdk.checkAntiCanGame());
            assertTrue(dialog().endsWith("您不能继续游戏，请注意休息。"));
            // Another check while the dialog is up raises nothing more.
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse(sdk.checkAntiCanGame());
            settle();
            assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
            guard.dialogShowing = false;
        }

        // At 18 the window no longer applies.
        sdk.setAge(18);
        assertTrue(sdk.checkAntiCanGame());
        // Verification types 0 and 1 lift the limits for everyone.
        sdk.setAge(10);
        sdk.setCard("");
        // A delegate initialised with card_type 1 replaces the listener, so getCardVerifyType
        // reads 1, and a 10-year-old with no card may play and gets canCash 2.
        com.velrofen.ximi.anti.delegate.XimiAntiDelegate free = new com.velrofen.ximi.anti.delegate.XimiAntiDelegate();
        free.init(com.alibaba.fastjson.JSON.parseObject("{\"params\":{\"card_type\":\"1\"}}"));
        callback.AntiManager.getInstance().listener = free;
        assertEquals(1, sdk.getCardVerifyType());
        assertTrue(sdk.checkAntiCanGame());
        assertEquals(2, sdk.canCash());
    }

    @Test
    public void rechargeTipsFollowTheAgeBand() {
        startApp();
        SdkManager sdk = SdkManager.getInstance();
        sdk.setAge(10);
        assertEquals(0, PGSdkHelper.canCash());
        // No card: the card-ask step, whose start button opens the real-name form.
        PGSdkHelper.showCantCashTip();
        assertTrue(dialog().contains("未实名认证的玩家不可以充值"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(nextScreen() instanceof XMCardActivity);

        // With a card set, the tip depends on age: at 10 the limits are 50 per payment and 200 per
        // month, at 5 recharging is refused, at 16 the limits are 100 and 400.
        sdk.setCard(id(LocalDate.now().minusYears(10)));
        PGSdkHelper.showCantCashTip();
        assertTrue(dialog().contains("单次充值的金额不允许超过50人民币，每月累计充值金额不允许超过200人民币"));
        sdk.setAge(5);
        PGSdkHelper.showCantCashTip();
        assertTrue(dialog().endsWith("您不能使用充值服务。"));
        sdk.setAge(16);
        PGSdkHelper.showCantCashTip();
        assertTrue(dialog().contains("不允许超过100人民币，每月累计充值金额不允许超过400人民币"));
        // The explicit variants follow: one with this month's total of 30 appended, the hard ban,
        // and the daily count message shown whole.
        sdk.showCantCashTipWithMonthCash(30);
        assertTrue(dialog().endsWith("本月已经充值30人民币"));
        sdk.showCantCashTipHard();
        assertTrue(dialog().endsWith("未成年人禁止充值。"));
        sdk.showCantCashTipWithCount();
        assertEquals("您今日累计充值已满30次，不能再充值。", dialog());
        sdk.setAge(18);
        assertEquals(2, PGSdkHelper.canCash());
    }
}
