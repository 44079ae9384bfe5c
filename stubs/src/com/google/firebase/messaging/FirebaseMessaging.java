// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging), whose token comes from Google's servers through a configured Firebase app, neither of which can be had here.
// It takes the library's place: pom.xml no longer lists firebase-messaging, so this is the only FirebaseMessaging the build unpacks or compiles.
package com.google.firebase.messaging;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.concurrent.Executor;

/**
 * The one member the app calls, {@link #getToken()}: this device's registration token, made here
 * once at random (as FCM's own is made once and then kept).
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token;

    private FirebaseMessaging() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return new Token(token);
    }

    /**
     * A finished task whose complete-listener runs at once on the caller's thread: the token is
     * at hand, and LoginViewModel's upload, which does not wait for it, reads it right after.
     * The members the app does not call are left unsupported.
     */
    private static final class Token extends Task<String> {
        private final String value;

        Token(String value) {
            this.value = value;
        }

        @Override
        public Task<String> addOnCompleteListener(OnCompleteListener<String> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override public boolean isComplete() { return true; }
        @Override public boolean isSuccessful() { return true; }
        @Override public boolean isCanceled() { return false; }
        @Override public String getResult() { return value; }
        @Override public <X extends Throwable> String getResult(Class<X> type) { return value; }
        @Override public Exception getException() { return null; }
        @Override public Task<String> addOnSuccessListener(OnSuccessListener<? super String> l) { throw new UnsupportedOperationException(); }
        @Override public Task<String> addOnSuccessListener(Executor e, OnSuccessListener<? super String> l) { throw new UnsupportedOperationException(); }
        @Override public Task<String> addOnSuccessListener(Activity a, OnSuccessListener<? super String> l) { throw new UnsupportedOperationException(); }
        @Override public Task<String> addOnFailureListener(OnFailureListener l) { throw new UnsupportedOperationException(); }
        @Override public Task<String> addOnFailureListener(Executor e, OnFailureListener l) { throw new UnsupportedOperationException(); }
        @Override public Task<String> addOnFailureListener(Activity a, OnFailureListener l) { throw new UnsupportedOperationException(); }
    }
}
