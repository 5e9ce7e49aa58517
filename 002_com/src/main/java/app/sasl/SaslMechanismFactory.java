package app.sasl;

import java.util.Map;

import org.a.a.a.a.b.d_2;

public class SaslMechanismFactory {
	/**
	 * The first entry in the caller's order that is PLAIN or DIGEST-MD5 wins. Returns null if none
	 * match; a null array throws NullPointerException.
	 */
	public org.a.a.a.a.b.c_2 createClient(String[] mechanisms, String authorizationId, String protocol, String serverName,
			Map<String, ?> props, org.a.a.a.a.a.a.b_2 callbackHandler) throws d_2 {
		org.a.a.a.a.b.c_2 client = null;
		for (String str : mechanisms) {
			if ("PLAIN".equals(str)) {
				client = new org.a.b.a.a.a.a_2(authorizationId, callbackHandler);
				break;
			}
			if ("DIGEST-MD5".equals(str)) {
				client = com.f.a.a.b_2.a(authorizationId, protocol, serverName, props, callbackHandler);
				break;
			}
		}
		return client;
	}

	/**
	 * props is ignored and the list is fixed.
	 */
	public String[] getMechanisms(Map<String, ?> props) {
		return new String[] { "PLAIN", "DIGEST-MD5" };
	}
}
