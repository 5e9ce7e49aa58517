package app.sasl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

public class SaslAuthenticator {

	/**
	 * Returns the available mechanism factories.
	 * 
	 * @return Enumeration<SaslMechanismFactory> holding a single SaslMechanismFactory
	 */
	public static Enumeration<SaslMechanismFactory> firstMechanismFactory() {
		// A new table is built on every call, so each caller gets its own factory instance.
		Hashtable fast = new Hashtable();
		fast.put(new SaslMechanismFactory(), new Object());

		return fast.keys();
	}

	/**
	 * Creates a SASL client if one of the requested mechanisms is supported.
	 * 
	 * @return the client, or null if no requested mechanism is supported
	 * @throws SaslException if the client cannot be created
	 */
	public static SaslClient authenticate(String[] mechanisms, String authorizationId, String protocol, String serverName,
			Map<String, ?> props, CallbackHandler callbackHandler) throws SaslException {
		// A null list is rejected before any factory is consulted.
		if (mechanisms == null) {
			throw new NullPointerException("auth.33");
		}
		SaslMechanismFactory factory = firstMechanismFactory().nextElement();
		String[] supported = factory.getMechanisms(null);
		boolean flag = false;
		// Names must match exactly, case included. If none of the requested names is supported,
		// null is returned rather than an exception.
		if (supported != null) {
			for (int m = 0; m < supported.length; m++) {
				for (int n = 0; n < mechanisms.length; n++) {
					if (supported[m].equals(mechanisms[n])) {
						flag = true;
						break;
					}
				}
			}
		}
		// The full requested list is passed on, so the caller's order decides which mechanism the
		// factory picks.
		return flag ? factory.createClient(mechanisms, authorizationId, protocol, serverName, props, callbackHandler) : null;
	}
}
