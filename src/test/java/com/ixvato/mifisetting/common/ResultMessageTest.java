/*
 * Checks that objectFromData with a key reads result and reason from the object under that key,
 * and gives null when the key is absent.
 */
package com.ixvato.mifisetting.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultMessageTest {

	@Test
	public void parsesTheAnswerUnderKey() {
		ResultMessage message = ResultMessage.objectFromData("{\"data\":{\"result\":\"failure\",\"reason\":\"busy\"}}", "data");
		assertEquals("failure", message.getResult());
		assertEquals("busy", message.getReason());
	}

	@Test
	public void givesNullForMissingKey() {
		// Here "result" sits at the top level, not under "data", so nothing is found.
		assertNull(ResultMessage.objectFromData("{\"result\":\"success\"}", "data"));
	}
}
