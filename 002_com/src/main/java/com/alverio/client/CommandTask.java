/*
 * Runs one card command on the worker thread and returns its response bytes. The command is one of
 * three CommandData holders built by the ofSimple, ofPaired and ofTriple factories. run picks the
 * CardService call by the holder's class. On success it posts the result data through sendData;
 * otherwise it posts a status code through postCode.
 */
package com.alverio.client;

import com.peltania.apdu.ApduResult;
import com.peltania.apdu.CardService;
import com.peltania.apdu.ServiceFactory;

public class CommandTask extends AbstractTask {
    static class TripleCommand implements CommandData{
        public byte[] data;
        public byte[] key;
        public byte[] iv;

        public TripleCommand(byte[] data, byte[] key, byte[] iv) {
            this.data = data;
            this.key = key;
            this.iv = iv;
        }

    }

    /**
     * Marker type. run recognises only the three nested implementations and throws
     * IllegalArgumentException for any other.
     */
    interface CommandData{}
    static class PairedCommand implements CommandData{
        public byte[] data;
        public byte[] key;

        public PairedCommand(byte[] data, byte[] key) {
            this.data = data;
            this.key = key;
        }
    }

    static class SimpleCommand implements CommandData{
        public byte[] data;

        public SimpleCommand(byte[] data) {
            this.data = data;
        }
    }

    private ByteResponseHandler handler;
    private CommandData command;
    public CommandTask(CommandData command, ByteResponseHandler handler){
        this.command = command;
        this.handler = handler;
    }
    public static SimpleCommand ofSimple(byte[] data){
        return new SimpleCommand(data);
    }

    public static TripleCommand ofTriple(byte[] data, byte[] key, byte[] iv){
        return new TripleCommand(data, key, iv);
    }

    public static PairedCommand ofPaired(byte[] data, byte[] key){
        return new PairedCommand(data, key);
    }

    private CardService session;

    @Override
    protected void onCancel() {
    }

    @Override
    public void run() {
        if (isCancelled()) {
            return;
        }
        ApduResult.ItemResult result = null;
        session = ServiceFactory.create();
        if(command instanceof SimpleCommand){
            SimpleCommand cmd = (SimpleCommand)command;
            result = session.executeCommand(cmd.data);
        }else if(command instanceof PairedCommand){
            PairedCommand cmd = (PairedCommand)command;
            // A paired command maps onto initializeForLoad with the fixed first argument 0x01,
            // passing data and key as the two arrays.
            result = session.initializeForLoad((byte)0x01, cmd.data, cmd.key);
        }else if(command instanceof TripleCommand){
            TripleCommand cmd = (TripleCommand)command;
            result = session.creditForLoad(cmd.data, cmd.key, cmd.iv);
        }else {
            // This exception leaves run uncaught, so neither handler method is called and done
            // stays false.
            throw new IllegalArgumentException();
        }

        // A cancel that arrives while the command is executing discards its result without posting
        // anything to the handler.
        if (isCancelled()) {
            return;
        }
        // 43520 is the success status; 43523 is reported when no result came back
        if(result != null && result.status == 43520){
            handler.sendData(result.data);
        }else{
            int code = (result == null) ? 43523 : result.status;
            handler.postCode(code);
        }
        done = true;

    }

}
