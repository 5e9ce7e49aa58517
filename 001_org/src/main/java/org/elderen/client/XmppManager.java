package org.elderen.client;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The connection to the push server (XMPP): registers this device once (in-band registration, the
 * account is kept in the preferences), logs in, binds/unbinds the user id, and turns each incoming
 * notification into the broadcast "org.elderen.client.SHOW_NOTIFICATION.&lt;app&gt;" with the
 * NOTIFICATION_* extras.
 * <p>
 * Wire form: a bind is {@code <iq type="set"><alias xmlns="elderen:iq:alias"><userId/><type>bind|unbind</type></alias></iq>};
 * a notification is a message carrying
 * {@code <notification xmlns="elderen:iq:notification"><id/><apiKey/><title/><message/><uri/><category/></notification>}.
 * All network work runs in order on one background thread.
 */
public class XmppManager {

    private final static String LOGTAG = LogUtil.makeLogTag(XmppManager.class);

    private static final String ALIAS_NAMESPACE = "elderen:iq:alias";
    private static final String NOTIFICATION_NAMESPACE = "elderen:iq:notification";
    private static final String RESOURCE = "vlorpn";
    private static final String PREFS = "vlorpn_client";
    private static final String PREF_USERNAME = "XMPP_USERNAME";
    private static final String PREF_PASSWORD = "XMPP_PASSWORD";
    private static final long MAX_RETRY_SECONDS = 300;

    private final Context context;
    private final String xmppHost;
    private final int xmppPort;
    private final String appName;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

    private XMPPConnection connection;
    /** the user id last bound, sent again after each log-in */
    private String boundUserId;
    private long retrySeconds = 5;

    public XmppManager(Context context, String xmppHost, int xmppPort, String appName) {
        this.context = context.getApplicationContext();
        this.xmppHost = xmppHost;
        this.xmppPort = xmppPort;
        this.appName = appName;
    }

    public void connect() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (worker.isShutdown()) {
                    return;
                }
                try {
                    logIn();
                    retrySeconds = 5;
                    if (boundUserId != null) {
                        sendAlias(boundUserId, "bind");
                    }
                } catch (Exception e) {
                    Log.w(LOGTAG, "connecting to " + xmppHost + ":" + xmppPort + " failed, retry in " + retrySeconds + " s", e);
                    if (connection != null) {
                        connection.disconnect();
                        connection = null;
                    }
                    worker.schedule(this, retrySeconds, TimeUnit.SECONDS);
                    retrySeconds = Math.min(retrySeconds * 2, MAX_RETRY_SECONDS);
                }
            }
        });
    }

    public void disconnect() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        });
        worker.shutdown();
    }

    public void bind(final String userId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boundUserId = userId;
                sendAlias(userId, "bind");
            }
        });
    }

    public void unbind(final String userId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (userId != null && userId.equals(boundUserId)) {
                    boundUserId = null;
                }
                sendAlias(userId, "unbind");
            }
        });
    }

    private void logIn() throws XMPPException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String username = prefs.getString(PREF_USERNAME, null);
        String password = prefs.getString(PREF_PASSWORD, null);
        connection = open();
        if (username != null) {
            try {
                connection.login(username, password, RESOURCE);
            } catch (XMPPException e) {
                // the server no longer knows this device: register it again
                Log.i(LOGTAG, "log-in refused, registering anew", e);
                username = null;
                connection.disconnect();
                connection = open();
            }
        }
        if (username == null) {
            username = UUID.randomUUID().toString().replace("-", "");
            password = UUID.randomUUID().toString().replace("-", "");
            connection.getAccountManager().createAccount(username, password);
            prefs.edit().putString(PREF_USERNAME, username).putString(PREF_PASSWORD, password).commit();
            Log.i(LOGTAG, "device registered as " + username);
            // the server ends the stream after a registration: log in on a new one
            connection.disconnect();
            connection = open();
            connection.login(username, password, RESOURCE);
        }
        connection.addPacketListener(new NotificationListener(),
                new PacketExtensionFilter("notification", NOTIFICATION_NAMESPACE));
        Log.i(LOGTAG, "logged in as " + username);
    }

    private XMPPConnection open() throws XMPPException {
        ConnectionConfiguration config = new ConnectionConfiguration(xmppHost, xmppPort);
        // log in only over TLS, to a server whose certificate is in date, names the host and chains
        // to a root in the trust store (Smack's default, or the one javax.net.ssl.trustStore names)
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        config.setSelfSignedCertificateEnabled(false);
        config.setVerifyChainEnabled(true);
        config.setVerifyRootCAEnabled(true);
        config.setNotMatchingDomainCheckEnabled(true);
        config.setExpiredCertificatesCheckEnabled(true);
        config.setTruststorePath(System.getProperty("javax.net.ssl.trustStore", config.getTruststorePath()));
        config.setTruststorePassword(System.getProperty("javax.net.ssl.trustStorePassword", config.getTruststorePassword()));
        XMPPConnection xmpp = new XMPPConnection(config);
        xmpp.connect();
        return xmpp;
    }

    private void sendAlias(String userId, String type) {
        if (connection == null || !connection.isAuthenticated()) {
            Log.i(LOGTAG, type + " " + userId + ": not logged in");
            return;
        }
        final String xml = "<alias xmlns=\"" + ALIAS_NAMESPACE + "\"><userId>" + StringUtils.escapeForXML(userId)
                + "</userId><type>" + type + "</type></alias>";
        IQ iq = new IQ() {
            @Override
            public String getChildElementXML() {
                return xml;
            }
        };
        iq.setType(IQ.Type.SET);
        PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(iq.getPacketID()));
        connection.sendPacket(iq);
        IQ reply = (IQ) collector.nextResult(10000);
        collector.cancel();
        if (reply == null || reply.getType() != IQ.Type.RESULT) {
            Log.w(LOGTAG, type + " " + userId + " failed: " + (reply == null ? "no reply" : reply.getError()));
        } else {
            Log.i(LOGTAG, type + " " + userId + " done");
        }
    }

    private class NotificationListener implements PacketListener {
        @Override
        public void processPacket(Packet packet) {
            DefaultPacketExtension notification = (DefaultPacketExtension) packet.getExtension("notification",
                    NOTIFICATION_NAMESPACE);
            Intent intent = new Intent("org.elderen.client.SHOW_NOTIFICATION." + appName);
            intent.setPackage(context.getPackageName());
            intent.putExtra("NOTIFICATION_ID", notification.getValue("id"));
            intent.putExtra("NOTIFICATION_API_KEY", notification.getValue("apiKey"));
            intent.putExtra("NOTIFICATION_TITLE", notification.getValue("title"));
            intent.putExtra("NOTIFICATION_MESSAGE", notification.getValue("message"));
            intent.putExtra("NOTIFICATION_URI", notification.getValue("uri"));
            intent.putExtra("NOTIFICATION_CATEGORY", notification.getValue("category"));
            Log.d(LOGTAG, "notification " + notification.getValue("id") + " -> " + intent.getAction());
            context.sendBroadcast(intent);
        }
    }
}
