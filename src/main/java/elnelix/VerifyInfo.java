/*
 * Holds an order's retry count, starting at zero, with its sign and receipt strings.
 */
package elnelix;

public final class VerifyInfo {
	public Integer retryCount;
	public String orderId;
	public String sign;
	public String receipt;

	public VerifyInfo() {
		retryCount = 0;
	}

}
