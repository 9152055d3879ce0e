/*
 * Declares what an account backend supplies: login, logout, switching and closing accounts, user
 * identity and secret, game-data reporting, and hooks that mirror activity lifecycle and user
 * events. The Runnable tasks in this package call login, logout, showInit and switchAccount and
 * drop the boolean results, while AccountManager only reads getUserID.
 */
package account2;

public interface AccountSystem {
    abstract public boolean checkIsTryAccount(boolean isTry);

    abstract public void checkUserState(Integer state);

    abstract public void closeAccount();

    abstract public void exitGame();

    abstract public String getAccountSystemName();

    abstract public String getUserAvatar();

    /**
     * AccountManager.getUserIdString turns this value into text; getUserID32 is a separate String
     * accessor that nothing in this package calls.
     */
    abstract public long getUserID();

    abstract public String getUserID32();

    abstract public String getUserSecret();

    abstract public boolean isLogin();

    /**
     * The returned boolean is ignored by LoginTask, so failure must be reported by the
     * implementation itself.
     */
    abstract public boolean login();

    abstract public boolean logout();

    abstract public void onAfterLoginSuccess();

    abstract public void onBackClick();

    abstract public void onCardChange();

    abstract public void onDestroy();

    abstract public void onPause();

    abstract public void onResume();

    abstract public void onStop();

    abstract public void onUserCheat(Integer cheatId, Integer cheatType, String cheatData, String screenData);

    abstract public void onXYAgree();

    abstract public void reset();

    abstract public void setChannel(String channelId);

    abstract public void setGameData(String key, String value);

    abstract public boolean showInit();

    abstract public boolean switchAccount();

    abstract public void uploadGameData();
}
