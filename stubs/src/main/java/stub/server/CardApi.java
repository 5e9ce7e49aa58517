/*
 * Stand-in for the app's backend, for development and tests: the card-validity extension. The
 * command it answers is built under the test keys the card stand-in (stub.card.EtcCard) shares.
 */
package stub.server;

import com.ralvano.etc2mobile.config.ApiUrls.Path;

import stub.card.CardKeys;

class CardApi implements StubServer.Routes {

    /** Years a card's validity is extended by, counted from the day of the request. */
    static final int EXTENSION_YEARS = 10;

    @Override
    public void register(final StubServer server) {
        final StubState state = server.state();

        // POST, headers cardNo, cardNetNo, issuerID, cardVersion, randomNum (the card's 4-byte
        // challenge in hex): data is the hex command that writes the new end date into file 0015
        // (04 D6 95 18 08 date MAC), signed with the card's maintenance key and the challenge.
        server.route("POST", Path.ETC_CARD_EXTEND, new StubServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String cardNo = request.header("cardNo");
                String cardNetNo = request.header("cardNetNo");
                String random = request.header("randomNum");
                if (cardNo == null || cardNetNo == null || findCard(state, cardNetNo, cardNo) == null) {
                    return Reply.error(StubServer.FAILED, "卡片信息不存在");
                }
                if (random == null || !random.matches("[0-9A-Fa-f]{8}")) {
                    return Reply.error(StubServer.FAILED, "随机数错误");
                }
                long now = System.currentTimeMillis();
                int year = Integer.parseInt(StubServer.format(now, "yyyy")) + EXTENSION_YEARS;
                String endDate = year + StubServer.format(now, "MMdd");
                byte[] command = CardKeys.concat(CardKeys.hex("04D6951808"), CardKeys.hex(endDate));
                byte[] mac = CardKeys.commandMac(CardKeys.maintainKey(CardKeys.serialOf(cardNo)),
                        CardKeys.hex(random), command);
                return Reply.ok(CardKeys.hex(CardKeys.concat(command, mac)));
            }
        });
    }

    /** The card with that network code and number among all users' cards, or null. */
    static StubState.Card findCard(StubState state, String cardNetNo, String cardNo) {
        synchronized (state) {
            for (StubState.User user : state.users) {
                for (StubState.Card card : user.cards) {
                    if (card.cardNetNo.equals(cardNetNo) && card.cardNo.equals(cardNo)) {
                        return card;
                    }
                }
            }
        }
        return null;
    }
}
