/*
 * The host-side contract for play and cash limits: card verification, tips shown when cashing is
 * refused, and the stored age, real name and card.
 */
package callback;

/**
 * Host-side callbacks; the runnables in this package call them through AntiManager.listener.
 */
public interface AntiListener {

	void openAccountCardActivity();
	int getCardVerifyType();
	void showCantCashTip();
	void showCantCashTipWithCount();
	void showCantCashTipWithMonthCash(int arg);
	void showCantCashTipHard();
	void startCheck();

	boolean checkCanGame();	// 是否允许继续游戏
	int	canCash();			// 是否允许提现

	boolean hasCard();
	void setCard(String card);

	int 	getAge();
	void 	setAge(int age);
	String	getRealName();
	void 	setRealName(final String realName);

	void	setStartServerTick(long tick);

}
