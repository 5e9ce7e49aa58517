/*
 * Builds log tags by prefixing a class's simple name, so Vlorpn.class gives "vlorpn_Vlorpn".
 */
package org.elderen.client;

public class LogUtil {

	public static String makeLogTag(Class cls) {
		return "vlorpn_" + cls.getSimpleName();
	}
}
