/*
 * Static entry point that queues card work on one background thread. The init methods set the
 * initialized flag and start MobileTerminalManager with an optional connection type. The submit
 * methods check that flag and their arguments, then wrap the request in a CardDataTask or
 * CommandTask. They run it on the single-thread executor, so tasks execute one at a time in
 * submission order, and return a TaskHandle. Results come back through the supplied handler on its
 * own looper thread. attachActivity, detachActivity and handleIntent forward the host activity's
 * lifecycle and intents to the terminal manager.
 */
package com.alverio.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alverio.client.SmartCardConfig.ConnectionType;
import com.alverio.client.SmartCardConfig.DeviceInfo;
import com.dalravik.terminal.MobileTerminalManager;
import com.alverio.core.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartCardClient {
    /**
     * With one worker thread, a long or blocked card exchange delays every task queued behind it.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static long timeoutMillis = 10000;
    /**
     * Handles of submitted tasks, pruned on each submit. The list is guarded by the class lock
     * through the synchronized static methods.
     */
    private static final List<TaskHandle> tasks = new ArrayList<>();
    public static DeviceInfo deviceInfo;
    public synchronized static TaskHandle submitCardData(ResultHandler handler, CardDataType... types) {
        if(!initialized){
            throw new RuntimeException("SmartCardClient not init before used.");
        }
        // An empty types array is rejected as well, since the task would otherwise deliver an
        // empty ResultStore.
        if(handler == null || types == null || types.length==0){
            throw new IllegalArgumentException("Argument not null.");
        }
        return submit(new CardDataTask(handler, types));
    }

    /**
     * Each submit also sweeps the list, dropping handles whose task is done or cancelled. A
     * finished task is pruned only when a later submit runs, and tryRelease also clears the
     * handle's task reference.
     */
    private synchronized static TaskHandle submit(AbstractTask task) {
        final TaskHandle handle = new TaskHandle(task);
        tasks.add(handle);
        executor.submit(task);
        for (Iterator<TaskHandle> i = tasks.iterator(); i.hasNext();) {
            TaskHandle it = i.next();
            if(it.tryRelease()){
                i.remove();
            }

        }
        return handle;
    }

    public synchronized static TaskHandle submitSimpleCommand(byte[] data, ByteResponseHandler handler) {
        if(!initialized){
            throw new RuntimeException("SmartCardClient not init before used.");
        }
        if(handler == null || data == null || data.length==0){
            throw new IllegalArgumentException("Argument not null.");
        }
       return submit(new CommandTask(CommandTask.ofSimple(data), handler));
    }

    public synchronized static TaskHandle submitPairedCommand(byte[] data, byte[] key, ByteResponseHandler handler) {
        if(!initialized){
            throw new RuntimeException("SmartCardClient not init before used.");
        }
        if(handler == null || data == null || key ==null || data.length==0 || key.length ==0){
            throw new IllegalArgumentException("Argument not null.");
        }
        return submit(new CommandTask(CommandTask.ofPaired(data, key), handler));
    }

    public synchronized static TaskHandle submitTripleCommand(byte[] data, byte[] key, byte[] iv, ByteResponseHandler handler) {
        if(!initialized){
            throw new RuntimeException("SmartCardClient not init before used.");
        }
        if(handler == null || data == null || key ==null || iv ==null || data.length==0 || key.length ==0 || iv.length==0){
            throw new IllegalArgumentException("Argument not null.");
        }
        return submit(new CommandTask(CommandTask.ofTriple(data, key, iv), handler));
    }

    private static boolean initialized;

    /**
     * Clears the flag first, so later submits throw until init runs again. Tasks already queued on
     * the executor are not stopped here.
     */
    public static synchronized void destroy() {
        initialized = false;
        MobileTerminalManager.shutdown();
        Logger.log("SmartCardClient", "SmartCardService destory.");
    }

    public static void attachActivity(Activity hostActivity){
        MobileTerminalManager.onResume(hostActivity);
    }

    public static synchronized void init(Context context) {
        initWithMode(context, null);
    }


    /**
     * init calls this with a null connectionType. The flag is set before the manager starts.
     */
    public static synchronized void initWithMode(Context context, ConnectionType connectionType) {
        initialized = true;
        MobileTerminalManager.init(context, connectionType);
        Logger.log("SmartCardClient", "SmartCardService init. model: " + connectionType);
    }

    public static synchronized void setMode(ConnectionType connectionType) {
        if(!initialized){
            throw new RuntimeException("SmartCardClient not init before used.");
        }
        MobileTerminalManager.setMode(connectionType);
    }

    public static boolean handleIntent(Intent intent) {
        return MobileTerminalManager.onNewIntent(intent);
    }

    public static void reset() {
        if(!initialized){
            throw new RuntimeException("SmartCardClient not init before used.");
        }
        MobileTerminalManager.startAudioDetect();
    }

    public static void detachActivity(Activity hostActivity) {
        MobileTerminalManager.onPause(hostActivity);
    }
}
