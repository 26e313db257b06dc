/*
 * Saves four messages through LitePal and checks the two DBHelper queries: distinct numbers, and
 * the messages for one number.
 */
package com.ixvato.mifisetting.db;

import static org.junit.Assert.assertEquals;

import com.ixvato.mifisetting.model.SMSData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs on the database that the app's own MifiSettingApplication sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	private static void save(String number, String content) {
		SMSData sms = new SMSData();
		sms.setNumber(number);
		sms.setContent(content);
		sms.save();
	}

	@Test
	public void listsNumbersOnceAndMessagesInSavedOrder() {
		save("10086", "first");
		save("10010", "other");
		save("10086", "second");
		save("10086", "third");
		// 10086 saved three times and 10010 saved once give each number once, in the order each
		// was first saved.
		assertEquals(Arrays.asList("10086", "10010"), DBHelper.getDistinctSMSList());
		List<String> contents = new ArrayList<String>();
		for (SMSData sms : DBHelper.getSMSListByNumber("10086")) {
			assertEquals("10086", sms.getNumber());
			contents.add(sms.getContent());
		}
		// The messages come back in save order, with the 10010 message left out.
		assertEquals(Arrays.asList("first", "second", "third"), contents);
	}
}
