/* Part of the redeem-code SDK's stand-in (see Manager): the answer's callback. */
package com.wz.senddata.cj;

public interface ResultInterface {
	void result(String results);
}
