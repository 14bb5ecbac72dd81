/*
 * Checks each WebServiceHelper call form against StandIn's service, which answers from the file
 * named after the method and its parameter values. For example, CallWebservice("GetSiteValueData",
 * "183") reads GetSiteValueData.183, and CallWebserviceversion("android", "MobileNotice") reads
 * MobileNotice.android. Both device-token forms answer "0" and append their method and parameters,
 * in order, to the devices file. A method without a file yields "anyType{}", and a stopped server
 * yields "".
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sh.blueeagle.WebServiceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebServiceHelperTest {
	@Rule
	public StandIn service = new StandIn();
	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void eachCallFormReachesItsMethodWithItsParameters() throws Exception {
		service.reply("GetAirForecast", "a$1-2$良$PM2.5").reply("GetSiteValueData.183", "t$PM10_1hr$62")
				.reply("MobileNotice.android", "2.1$新版本$3");
		assertEquals("a$1-2$良$PM2.5", WebServiceHelper.CallWebservice1("GetAirForecast", c));
		assertEquals("t$PM10_1hr$62", WebServiceHelper.CallWebservice("GetSiteValueData", "183", c));
		assertEquals("2.1$新版本$3", WebServiceHelper.CallWebserviceversion("android", "MobileNotice", c));
		assertEquals("0", WebServiceHelper.CallWebservice2("AddDeviceToken1", c, "d1", "tk"));
		assertEquals("0", WebServiceHelper.Callservice("AddDeviceToken", c, "d1", "android_X", "15", "2.0"));
		assertEquals("AddDeviceToken1 [d1, tk]\nAddDeviceToken [d1, android_X, 15, 2.0]\n", service.devices());
	}

	@Test
	public void aMethodWithNoDataGivesAnyType() {
		assertEquals("anyType{}", WebServiceHelper.CallWebservice("GetSiteHoursAQIData", "0", c));
	}

	@Test
	public void theServiceDownGivesEmpty() {
		service.stop();
		assertEquals("", WebServiceHelper.CallWebservice1("EarlyWarningInfo", c));
	}
}
