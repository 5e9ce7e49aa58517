package stub.push;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;

/**
 * Stand-in for the push server's network side: Vysper's plain TCP endpoint, bound to 127.0.0.1 only
 * (Vysper's own TCPEndpoint binds every interface).
 */
class LoopbackEndpoint implements Endpoint {
    private final int port;
    private ServerRuntimeContext context;
    private NioSocketAcceptor acceptor;

    LoopbackEndpoint(int port) {
        this.port = port;
    }

    public void setServerRuntimeContext(ServerRuntimeContext context) {
        this.context = context;
    }

    public void start() throws IOException {
        acceptor = new NioSocketAcceptor();
        DefaultIoFilterChainBuilder chain = new DefaultIoFilterChainBuilder();
        chain.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
        acceptor.setFilterChainBuilder(chain);
        XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter();
        handler.setServerRuntimeContext(context);
        acceptor.setHandler(handler);
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress("127.0.0.1", port));
    }

    public void stop() {
        acceptor.unbind();
        acceptor.dispose();
    }
}
