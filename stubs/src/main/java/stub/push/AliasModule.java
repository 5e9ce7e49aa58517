package stub.push;

import java.util.List;

import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.modules.core.base.handler.DefaultIQHandler;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.IQStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xml.fragment.XMLElement;

/**
 * Stand-in for the push server's bind service: answers the client's
 * {@code <iq type="set"><alias xmlns="elderen:iq:alias"><userId/><type>bind|unbind</type></alias></iq>}
 * (sent by org.elderen.client.XmppManager) and records the device under the user id.
 */
class AliasModule extends DefaultModule {
    static final String NAMESPACE = "elderen:iq:alias";

    private final PushServer server;

    AliasModule(PushServer server) {
        this.server = server;
    }

    @Override
    public String getName() {
        return "push alias";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionaries) {
        dictionaries.add(new NamespaceHandlerDictionary(NAMESPACE, new AliasHandler()));
    }

    private class AliasHandler extends DefaultIQHandler {
        @Override
        protected boolean verifyNamespace(Stanza stanza) {
            return verifyInnerNamespace(stanza, NAMESPACE);
        }

        @Override
        protected boolean verifyInnerElement(Stanza stanza) {
            return verifyInnerElementWorker(stanza, "alias");
        }

        @Override
        protected Stanza handleSet(IQStanza stanza, ServerRuntimeContext context, SessionContext session) {
            XMLElement alias = stanza.getFirstInnerElement();
            String userId = text(alias, "userId");
            String type = text(alias, "type");
            String device = session.getInitiatingEntity().getBareJID().getFullQualifiedName();
            if ("unbind".equals(type)) {
                server.unbind(userId, device);
            } else {
                server.bind(userId, device);
            }
            return StanzaBuilder.createDirectReply(stanza, false, IQStanzaType.RESULT).build();
        }

        private String text(XMLElement element, String name) {
            List<XMLElement> found = element.getInnerElementsNamed(name);
            if (found.isEmpty() || found.get(0).getInnerText() == null) {
                return null;
            }
            return found.get(0).getInnerText().getText();
        }
    }
}
