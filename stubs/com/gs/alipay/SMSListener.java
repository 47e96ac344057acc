package com.gs.alipay;

/**
 * Stand-in (stubs/): the callback of the Alipay billing service, told whether a payment went through.
 */
public interface SMSListener {

	void smsOK();

	void smsFail();
}
