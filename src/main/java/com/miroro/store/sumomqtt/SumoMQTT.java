package com.miroro.store.sumomqtt;

/**
 * This class encapsulates the various models, enums, broadcasts, and other entities that MQTT
 * persistent mode exposes. This will ensure consistency in referencing these across the service
 * and client libraries.
 */
public class SumoMQTT {
    /** Package and class name of the MQTT service */
    public static final String PackageName = "com.miroro.store.sumomqtt";
    public static final String ServiceClassName = "com.miroro.store.sumomqtt.SumoMQTTService";

    /** List of Services Requests which the client lib can query */
    public enum ServiceRequests {

        /** Unknown Request Enum Value */
        Unknown(-1),
        GetDeviceToken(1),
        GetTopics(2),
        SubscribeToTopics(3),
        UnsubscribeFromTopics(4),
        DebugChangeEndpoint(5),
        ChangeMissedMessageEnv(6);

        private int val;

        ServiceRequests(int val){
            this.val = val;
        }

        public int getVal(){
            return val;
        }

        /** Returns a ServiceRequests value for a given val */
        public static ServiceRequests byVal(int val){
            for(ServiceRequests request : values()){
                if(request.getVal() == val) return request;
            }

            return Unknown;
        }
    }

    /** List of possible Broadcasts for the MQTT service */
    public enum BroadcastActions {
        PushReceived("com.miroro.store.sumomqtt.PUSH_RECEIVED"),
        BackgroundPush("com.miroro.store.sumomqtt.BACKGROUND_PUSH"),
        NotificationTapped("com.miroro.store.sumo.NOTIFICATION_TAPPED"),
        ActionTapped("com.miroro.store.sumo.ACTION_TAPPED");

        private String val;

        BroadcastActions(String val){
            this.val = val;
        }

        public String getVal(){
            return val;
        }

    }

    /** List of possible broadcast action extras*/
    public enum BroadcastExtraKeys {
        TargetApp("com.miroro.store.sumomqtt.TARGET_APP"),
        TargetSubApp("com.miroro.store.sumomqtt.TARGET_SUB_APP"),
        Notification("com.miroro.store.sumomqtt.NOTIFICATION");

        private String val;

        BroadcastExtraKeys(String val){
            this.val = val;
        }

        public String getVal(){
            return val;
        }
    }

    /** List of possible notification extras */
    public enum NotificationFields {
        Title("title"),
        Message("alert"),
        Vibration("vibration"),
        Sound("sound"),
        LEDColor("ledColor"),
        Priority("priority"),
        LargeIcon("largeIcon"),
        SmallIcon("smallIcon"),
        IconColor("iconColor"),
        Style("style"),
        SummaryText("summaryText"),
        Picture("picture"),
        ContentAvailable("contentAvailable");

        private String val;

        NotificationFields(String val){
            this.val = val;
        }

        public String getVal(){ return val; }
    }

    /** List of possible notification styles */
    public enum NotificationStyles {
        Inbox("inbox"),
        Picture("picture"),
        Default("default");

        private String val;

        NotificationStyles(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }

        /** Returns a NotificationStyles value for the given key */
        public static NotificationStyles forKey(String style) {
            NotificationStyles returnStyle = Default;

            if (style != null) {
                for (NotificationStyles notifStyles : NotificationStyles.values()) {
                    if (style.equals(notifStyles.getVal())) {
                        returnStyle = notifStyles;
                        break;
                    }
                }
            }

            return returnStyle;
        }

    }

    /** List of possible notification action extras */
    public enum NotificationActionFields {
        Title("title"),
        Foreground("foreground"),
        Callback("callback"),
        Icon("icon");

        private String val;

        NotificationActionFields(String val){
            this.val = val;
        }

        public String getVal(){
            return val;
        }
    }

    /** List of possible keys for extras on notification action broadcasts */
    public enum NotificationActionExtraKeys {

        Callback("com.miroro.sumo.CALLBACK"),
        Foreground("com.miroro.sumo.FOREGROUND"),
        NotificationId("com.miroro.sumo.NOTIFICATION_ID"),
        Notification("com.miroro.sumo.NOTIFICATION");

        private String val;

        NotificationActionExtraKeys(String val){
            this.val = val;
        }

        public String getVal(){
            return val;
        }
    }

    /** List of manifest permissions the client can request */
    public enum Permissions {

        StartMQTT("com.miroro.sumo.mqtt.START_MQTT"),
        ReceivePush("com.miroro.sumo.mqtt.RECEIVE_MQTT_PUSH"),
        NotificationTappedHandler("com.miroro.sumo.NOTIFICATION_TAPPED_HANDLER");

        private String val;

        Permissions(String val){
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    /** Shared Prefs file for MQTT-specific features */
    public static final String SHARED_PREFS_NAME = "SumoMQTTPrefs";
    public static final String FORCE_SHOW = "forceShowPushNotifications";
    public static final String DEFAULT = "default";

}
