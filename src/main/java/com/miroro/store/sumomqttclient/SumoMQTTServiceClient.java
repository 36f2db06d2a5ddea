package com.miroro.store.sumomqttclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.miroro.store.sumomqtt.SumoMQTT;

import java.util.LinkedList;
import java.util.Queue;

/**
 * This class exposes a simple way to interact with the MQTT Sumo Service. It provides a callback
 * mechanism for 2-way communication, and automatically handles service connection for the user.
 */
public class SumoMQTTServiceClient {

    private static final String TAG = "SumoMQTTSrvcClient";

    /** IPC Communicator */
    private Messenger requestMessenger;

    /** Binder connection to the MQTT Service */
    private ServiceConnection connection;

    /** Flag to track binder connection state to the service */
    private boolean bound;

    /** Queue of requests for communicating with the service */
    private final Queue<ClientRequest> requests;

    /**
     * One queued call to the service, together with the callback that gets its reply.
     */
    private class ClientRequest {
        public int whichFunction;
        public Bundle input;
        public boolean expectsResponse;
        public SumoMQTTServiceClientCallback callback;

        public ClientRequest(int which, Bundle data, boolean async, SumoMQTTServiceClientCallback cb) {
            whichFunction = which;
            input = data;
            expectsResponse = async;
            callback = cb;
        }
    }

    /** Callback notified when sending a request to the service fails */
    private SumoMQTTServiceClientCallback callback;
    private Context context;
    private int whichFunction;
    private Object obj;

    /**
     * Creates a new MQTT Sumo Service client
     *
     * @param cxt   Provided context
     */
    public SumoMQTTServiceClient(Context cxt){
        this.context = cxt;
        bound = false;
        requests = new LinkedList<>();

        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "SumoMQTTService connected");

                // requestMessenger must be set before invokeService runs, because invokeService
                // sends through it.
                requestMessenger = new Messenger(service);
                bound = true;

                try{
                    // If the service process dies, the flag is cleared so the next request binds
                    // again. The flag value 0 is the usual argument for linkToDeath.
                    service.linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            Log.d(TAG, "Service died");
                            bound = false;
                        }
                    }, 0);
                } catch (RemoteException re){
                    Log.e(TAG, "Unable to register to receive death notifications for service binder");
                }


                Log.d(TAG, "service bound; invoking");
                // Sends the requests that were queued before the bind finished.
                invokeService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "SumoMQTTService disconnected");

                requestMessenger = null;
                bound = false;
            }
        };
    }

    /**
     * Starts the Sumo MQTT Service. Because this client is not an Android Service, the client is
     * responsible for ensuring it is running in the correct lifecycle of the parent service.
     */
    public void startService(){
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(SumoMQTT.PackageName, SumoMQTT.ServiceClassName);
        // This tells the service which package started it.
        serviceIntent.putExtra("com.miroro.store.sumomqtt.EXTRA_ORIGIN", context.getPackageName());
        context.startService(serviceIntent);
    }

    /**
     * Determines if the MQTT Sumo Service is available
     *
     * @return  True if the service is available, false otherwise
     */
    public boolean isServiceAvailable(){
        boolean isAvailable = false;
        PackageManager manager = context.getPackageManager();

        try{
            // This checks only that the package is installed. It does not check that the service
            // class exists or can be bound.
            manager.getPackageInfo(SumoMQTT.PackageName, PackageManager.GET_SERVICES);
            isAvailable = true;
        }catch (PackageManager.NameNotFoundException e){
            // service is not found.
        }

        return isAvailable;
    }

    /**
     * Disconnects from the MQTT Sumo Service
     */
    public void disconnect(){
        if(connection != null) {
            Log.d(TAG, "disconnecting from service");
            // The flag is cleared first, so a later request binds again even if unbinding fails.
            bound = false;
            try {
                // unbindService throws IllegalArgumentException when this connection is not bound,
                // for example when disconnect is called twice.
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Service was not bound", e);
            }
        }
    }

    /**
     * Requests the device token from the service
     *
     * @param cb    Callback to handle the result
     */
    public void getDeviceToken(SumoMQTTServiceClientCallback cb){
        Log.d(TAG, "requesting device token");

        queueRequest(SumoMQTT.ServiceRequests.GetDeviceToken.getVal(), true, cb);
        bindToService();
    }

    /**
     * Gets a list of topics to which the device is subscribed
     *
     * @param cb    Callback to handle the result
     */
    public void getSubscribedTopics(SumoMQTTServiceClientCallback cb){
        queueRequest(SumoMQTT.ServiceRequests.GetTopics.getVal(), true, cb);
        bindToService();
    }

    /**
     * Subscribes the device to a new topic
     *
     * @param topic The topic to subscribe to
     */
    public void subscribeToTopic(String topic){
        Bundle data = new Bundle();
        // The single-topic and multi-topic calls share a request code and the "input" key. They
        // differ only in whether a String or a String array is stored.
        data.putString("input", topic);

        queueRequest(SumoMQTT.ServiceRequests.SubscribeToTopics.getVal(), data, false);
        bindToService();
    }

    /**
     * Subscribes the device to multiple topics
     *
     * @param topics    The list of topics to subscribe to
     */
    public void subscribeToTopics(String[] topics){
        Bundle data = new Bundle();
        data.putStringArray("input", topics);

        queueRequest(SumoMQTT.ServiceRequests.SubscribeToTopics.getVal(), data, false);
        bindToService();
    }

    /**
     * Unsubscribes the device from the provided topic
     *
     * @param topic The topic to unsubscribe from
     */
    public void unsubscribeFromTopic(String topic){
        Bundle data = new Bundle();
        data.putString("input", topic);

        queueRequest(SumoMQTT.ServiceRequests.UnsubscribeFromTopics.getVal(), data, false);
        bindToService();
    }

    /**
     * Unsubscribes the device from multiple topics
     *
     * @param topics    The topics to unsubscribe from
     */
    public void unsubscribeFromTopics(String[] topics){
        Bundle data = new Bundle();
        data.putStringArray("input", topics);

        queueRequest(SumoMQTT.ServiceRequests.UnsubscribeFromTopics.getVal(), data, false);
        bindToService();
    }

    /**
     * FOR DEBUGGING
     * Requests the service to change the endpoint being used
     *
     * @param env   The environment to use
     */
    public void debugChangeEndpoint(String env){
        Bundle data = new Bundle();
        data.putString("input", env);

        Log.d(TAG, "requesting endpoint change to <" + env + ">");

        queueRequest(SumoMQTT.ServiceRequests.DebugChangeEndpoint.getVal(), data, false);
        bindToService();
    }

    public void setMissedMessageEnv(String env) {
        Bundle data = new Bundle();

        data.putString("input", env);

        Log.d(TAG, "requesting environment change to <" + env + ">");

        queueRequest(SumoMQTT.ServiceRequests.ChangeMissedMessageEnv.getVal(), data, false);
        bindToService();
    }

    /** Queues an asynchronous service request */
    private void queueRequest(int which, boolean async, SumoMQTTServiceClientCallback cb){
        // With no input Bundle, the message is sent without an obj.
        requests.add(new ClientRequest(which, null, async, cb));
    }

    /** Queues an asynchronous service request, requiring data input */
    private void queueRequest(int which, Bundle data, boolean async){
        requests.add(new ClientRequest(which, data, async, null));
    }

    /** Queues an asynchronous service request, requiring data input and a callback */
    private void queueRequest(int which, Bundle data, boolean async, SumoMQTTServiceClientCallback cb){
        requests.add(new ClientRequest(which, data, async, cb));
    }

    /** Binds to the MQTT Service, then invokes it */
    private void bindToService(){
        // While unbound, the queued requests are sent once the connection completes. When already
        // bound, they are sent right away.
        if(!bound) {
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName(SumoMQTT.PackageName, SumoMQTT.ServiceClassName);
            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        } else {
            invokeService();
        }
    }

    /** Invokes the MQTT Service, based on queued requests */
    private void invokeService(){
        // Sends every queued request in order until the queue is empty. A request queued while the
        // bind is pending waits here until onServiceConnected drains the queue.
        while(!requests.isEmpty()) {
            final ClientRequest request = requests.poll();
            Message msg = Message.obtain();

            // Each request gets its own reply Messenger, so the response is matched to the request
            // it captures and not to any shared state. The no-argument Handler delivers replies on
            // the looper of the thread that calls this method.
            msg.replyTo = new Messenger(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Log.d(TAG, "received response for request whichFunction " + request.whichFunction);

                    if(request.callback != null) {
                        // The reply's obj is cast straight to a Bundle. If the service replies
                        // with no obj, the callback receives null.
                        request.callback.onSuccess((Bundle) msg.obj);
                    }
                }
            });

            try {
                msg.what = request.whichFunction;
                // obj is set only when there is input. Requests such as GetDeviceToken reach the
                // service with only what and replyTo.
                if (request.input != null) msg.obj = request.input;
                requestMessenger.send(msg);
            } catch (RemoteException e) {
                Log.e(TAG, "Error sending message to service", e);
                // The failed request has already been removed from the queue. It is not retried,
                // and the caller learns of the failure only through onFailure.
                if (request.callback != null) {
                    request.callback.onFailure(e);
                }
                this.disconnect();
            }
        }
    }
}
