package com.google.firebase.messaging;

/** Stand-in for the push messaging library's received message: a title and a body. */
public class RemoteMessage {
    public final Notification notification;

    public RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    /**
     * Never null here, where the library returns null for a message that has no notification.
     */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
