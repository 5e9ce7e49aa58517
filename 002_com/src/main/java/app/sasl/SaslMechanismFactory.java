package app.sasl;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

public class SaslMechanismFactory {
	/**
	 * The first entry in the caller's order that is PLAIN or DIGEST-MD5 wins. Returns null if none
	 * match; a null array throws NullPointerException.
	 */
	public SaslClient createClient(String[] mechanisms, String authorizationId, String protocol, String serverName,
			Map<String, ?> props, CallbackHandler callbackHandler) throws SaslException {
		SaslClient client = null;
		for (String str : mechanisms) {
			if ("PLAIN".equals(str)) {
				client = Sasl.createSaslClient(new String[] { "PLAIN" }, authorizationId, protocol, serverName, props, callbackHandler);
				break;
			}
			if ("DIGEST-MD5".equals(str)) {
				client = Sasl.createSaslClient(new String[] { "DIGEST-MD5" }, authorizationId, protocol, serverName, props, callbackHandler);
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
