/*
 * Stand-in for the payment provider (the Alipay / WeChat Pay client SDKs) behind SubmitOrderActivity.
 * A plain stand-in written for this project: it reaches no payment service, moves no money and
 * shows no UI. Every payment answers UNPAID ("6001", 支付未完成), as when the user leaves the
 * provider's cashier without paying. Only a test's own call to setPaidForTests(true) makes the
 * following payments answer paid (with a made-up trade number); the app never calls it.
 */
package payment;

public final class PaymentProvider {

	public static final String CHANNEL_ALIPAY = "alipay";
	public static final String CHANNEL_WECHAT = "wechat";

	/** Status of a paid order and of an order left unpaid, as the provider reports them. */
	private static final String STATUS_PAID = "9000";
	private static final String STATUS_UNPAID = "6001";

	private static volatile boolean paidForTests = false;
	private static int tradeCounter = 0;

	private PaymentProvider() {
	}

	/** What the provider answers for one payment. */
	public static final class Result {
		public final String status;
		public final String memo;
		/** The provider's trade number; null unless paid. */
		public final String tradeNo;

		Result(String status, String memo, String tradeNo) {
			this.status = status;
			this.memo = memo;
			this.tradeNo = tradeNo;
		}

		public boolean isPaid() {
			return STATUS_PAID.equals(status);
		}
	}

	/**
	 * Pays the order string the app's server issued for an order, through the given channel.
	 * Callers run it off the main thread, as the real SDKs need.
	 */
	public static Result pay(String channel, String orderInfo) {
		// Neither orderInfo nor the channel of an unpaid call is read here, so the answer rests on
		// the test flag alone, unlike a real provider's SDK, which pays the order it is given.
		if (!paidForTests) {
			return new Result(STATUS_UNPAID, "支付未完成", null);
		}
		synchronized (PaymentProvider.class) {
			tradeCounter++;
			return new Result(STATUS_PAID, "支付成功",
					(CHANNEL_WECHAT.equals(channel) ? "WX" : "ALI") + System.currentTimeMillis() + tradeCounter);
		}
	}

	/** For tests only: makes the following payments answer paid (true) or unpaid (false). */
	public static void setPaidForTests(boolean paid) {
		paidForTests = paid;
	}
}
