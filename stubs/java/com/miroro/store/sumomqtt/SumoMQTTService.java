// Stand-in for the Sumo MQTT service app's service (another app on the device, com.miroro.store.sumomqtt): a bound
// service that answers SumoMQTTServiceClient's Messenger requests (SumoMQTT.ServiceRequests) with a Bundle:
// GetDeviceToken -> "deviceToken" (a token of its own making), GetTopics -> "topics", SubscribeToTopics and
// UnsubscribeFromTopics ("input": a topic or topics) -> the topics after the change, DebugChangeEndpoint and
// ChangeMissedMessageEnv ("input") -> acknowledged with "input".
package com.miroro.store.sumomqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class SumoMQTTService extends Service {
    private final String deviceToken = "mqtt-" + UUID.randomUUID();
    private final Set<String> topics = new LinkedHashSet<>();
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::answer));

    private boolean answer(Message msg) {
        SumoMQTT.ServiceRequests request = SumoMQTT.ServiceRequests.byVal(msg.what);
        Bundle input = msg.obj instanceof Bundle ? (Bundle) msg.obj : new Bundle();
        Object raw = input.get("input");
        String[] given = raw instanceof String ? new String[]{(String) raw} : raw == null ? new String[0] : (String[]) raw;
        Bundle reply = new Bundle();
        switch (request) {
            case GetDeviceToken:
                reply.putString("deviceToken", deviceToken);
                break;
            case SubscribeToTopics:
                topics.addAll(Arrays.asList(given));
                break;
            case UnsubscribeFromTopics:
                topics.removeAll(Arrays.asList(given));
                break;
            case DebugChangeEndpoint:
            case ChangeMissedMessageEnv:
                reply.putString("input", input.getString("input"));
                break;
            default:
        }
        if (request != SumoMQTT.ServiceRequests.GetDeviceToken) reply.putStringArrayList("topics", new ArrayList<>(topics));
        Log.d("SumoMQTTService", request + " " + input + " -> " + reply);
        Message answer = Message.obtain();
        answer.what = msg.what;
        answer.obj = reply;
        try {
            if (msg.replyTo != null) msg.replyTo.send(answer);
        } catch (RemoteException e) {
            Log.e("SumoMQTTService", "the client is gone", e);
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
