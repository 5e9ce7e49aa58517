package stub.push;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.cryptography.TLSContextFactory;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0077_inbandreg.InBandRegistrationModule;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

/**
 * Stand-in for the push server that the app's push client (org.elderen.client) talks to. It is an
 * XMPP server (Apache Vysper) on 127.0.0.1 that lets a device register an account in-band (XEP-0077),
 * log in, and bind/unbind a user id to itself (AliasModule), plus the sender of notifications.
 * <p>
 * Wire form of a notification, agreed with org.elderen.client.XmppManager: a message stanza to the
 * device carrying
 * {@code <notification xmlns="elderen:iq:notification"><id/><apiKey/><title/><message/><uri/><category/></notification>}.
 * <p>
 * By hand: {@code java stub.push.PushServer [port [apiKey]]}, then type
 * {@code userId|category|title|message|uri} lines to send notifications.
 */
public class PushServer {
    public static final String NOTIFICATION_NAMESPACE = "elderen:iq:notification";

    private static final String KEY_PASSWORD = "push-stand-in";

    private final String host = "127.0.0.1";
    private final int port;
    private final String apiKey;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** user id -> devices (bare JIDs) bound to it */
    private final Map<String, Set<String>> bindings = new HashMap<String, Set<String>>();
    private XMPPServer server;
    private byte[] keyStore;

    /**
     * @param apiKey the key each notification carries (the app drops one whose key isn't its push secret)
     */
    public PushServer(int port, String apiKey) {
        this.port = port;
        this.apiKey = apiKey;
    }

    public void start() throws Exception {
        server = new XMPPServer(host);
        server.setStorageProviderRegistry(new MemoryStorageProviderRegistry());
        server.addEndpoint(new LoopbackEndpoint(port));
        // Vysper offers log-in only over TLS: a throw-away self-signed key made by the JDK's keytool
        keyStore = makeKeyStore();
        server.setTLSCertificateInfo(new ByteArrayInputStream(keyStore), KEY_PASSWORD);
        server.start();
        final SSLContext tls = server.getServerRuntimeContext().getSslContext();
        ((DefaultServerRuntimeContext) server.getServerRuntimeContext()).setTlsContextFactory(new TLSContextFactory() {
            public SSLContext getSSLContext() {
                return tls12(tls);
            }
        });
        server.addModule(new InBandRegistrationModule());
        server.addModule(new AliasModule(this));
    }

    /**
     * MINA 2.0.2's SslFilter leaves data that comes in one read with the handshake's last message
     * unread until more comes. Under TLS 1.3 the client sends its first stream after its Finished at
     * once, and the log-in stalls; under TLS 1.2 the server's Finished comes last.
     */
    private static SSLContext tls12(final SSLContext context) {
        return new SSLContext(new SSLContextSpi() {
            protected void engineInit(KeyManager[] keys, TrustManager[] trust, SecureRandom random) {
                throw new UnsupportedOperationException("initialised already");
            }

            protected SSLSocketFactory engineGetSocketFactory() {
                return context.getSocketFactory();
            }

            protected SSLServerSocketFactory engineGetServerSocketFactory() {
                return context.getServerSocketFactory();
            }

            protected SSLEngine engineCreateSSLEngine() {
                return tls12(context.createSSLEngine());
            }

            protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return tls12(context.createSSLEngine(host, port));
            }

            protected SSLSessionContext engineGetServerSessionContext() {
                return context.getServerSessionContext();
            }

            protected SSLSessionContext engineGetClientSessionContext() {
                return context.getClientSessionContext();
            }
        }, context.getProvider(), context.getProtocol()) {
        };
    }

    private static SSLEngine tls12(SSLEngine engine) {
        engine.setEnabledProtocols(new String[] {"TLSv1.2"});
        return engine;
    }

    /**
     * Writes a trust store (JKS) that holds this server's certificate, for the push client to trust
     * through javax.net.ssl.trustStore. Call after start.
     */
    public File writeTrustStore(String password) throws Exception {
        KeyStore keys = KeyStore.getInstance("JKS");
        keys.load(new ByteArrayInputStream(keyStore), KEY_PASSWORD.toCharArray());
        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, null);
        trust.setCertificateEntry("push", keys.getCertificate("push"));
        File file = File.createTempFile("push-trust", ".jks");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        try {
            trust.store(out, password.toCharArray());
        } finally {
            out.close();
        }
        return file;
    }

    private byte[] makeKeyStore() throws Exception {
        File file = File.createTempFile("push-server", ".jks");
        file.delete();
        try {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
                    "-alias", "push", "-dname", "CN=" + host, "-validity", "3650", "-storetype", "JKS",
                    "-keystore", file.getPath(), "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD)
                    .redirectErrorStream(true).start();
            InputStream out = process.getInputStream();
            while (out.read() >= 0) {
                // keytool's messages are of no use here
            }
            if (process.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            FileInputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            file.delete();
        }
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    synchronized void bind(String userId, String device) {
        Set<String> devices = bindings.get(userId);
        if (devices == null) {
            devices = new LinkedHashSet<String>();
            bindings.put(userId, devices);
        }
        devices.add(device);
    }

    synchronized void unbind(String userId, String device) {
        Set<String> devices = bindings.get(userId);
        if (devices != null) {
            devices.remove(device);
            if (devices.isEmpty()) {
                bindings.remove(userId);
            }
        }
    }

    /**
     * The devices bound to a user id now.
     */
    public synchronized List<String> devicesOf(String userId) {
        Set<String> devices = bindings.get(userId);
        return devices == null ? Collections.<String>emptyList() : new ArrayList<String>(devices);
    }

    /**
     * Sends a notification to every device bound to the user id.
     *
     * @return the number of devices it was sent to
     */
    public int send(String userId, String category, String title, String message, String uri) throws Exception {
        List<String> devices = devicesOf(userId);
        for (String device : devices) {
            sendTo(device, category, title, message, uri);
        }
        return devices.size();
    }

    private void sendTo(String device, String category, String title, String message, String uri) throws Exception {
        ServerRuntimeContext context = server.getServerRuntimeContext();
        StanzaBuilder builder = new StanzaBuilder("message", "jabber:client");
        builder.addAttribute("from", host).addAttribute("to", device);
        builder.startInnerElement("notification", NOTIFICATION_NAMESPACE);
        field(builder, "id", String.valueOf(nextId.getAndIncrement()));
        field(builder, "apiKey", apiKey);
        field(builder, "title", title);
        field(builder, "message", message);
        field(builder, "uri", uri);
        field(builder, "category", category);
        builder.endInnerElement();
        context.getStanzaRelay().relay(EntityImpl.parse(device), builder.build(),
                IgnoreFailureStrategy.IGNORE_FAILURE_STRATEGY);
    }

    private void field(StanzaBuilder builder, String name, String value) {
        builder.startInnerElement(name, NOTIFICATION_NAMESPACE);
        if (value != null && value.length() > 0) {
            builder.addText(value);
        }
        builder.endInnerElement();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5222;
        String apiKey = args.length > 1 ? args[1] : "lesutong-push";
        PushServer server = new PushServer(port, apiKey);
        server.start();
        System.out.println("push server on 127.0.0.1:" + port + "; send: userId|category|title|message|uri");
        System.out.println("its certificate: javax.net.ssl.trustStore=" + server.writeTrustStore("changeit")
                + " javax.net.ssl.trustStorePassword=changeit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            List<String> f = new ArrayList<String>(Arrays.asList(line.split("\\|", -1)));
            while (f.size() < 5) {
                f.add("");
            }
            System.out.println("sent to " + server.send(f.get(0), f.get(1), f.get(2), f.get(3), f.get(4)) + " device(s)");
        }
        server.stop();
    }
}
