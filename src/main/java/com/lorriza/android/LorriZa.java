/*
 * Application entry point that sets up crash reporting and the notification channel when the
 * process starts, then hands out the database and repositories to the rest of the app. onCreate
 * runs the Sentry setup before the channel setup, so reporting is already configured while the
 * channel is created. WorkManager reads its configuration from getWorkManagerConfiguration, which
 * wires workers to the shared Repository through a custom factory. Every repository getter other
 * than getRepository builds a fresh DefaultContainer on each call.
 */
package com.lorriza.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.lorriza.android.data.local.db.DigiDatabase;
import com.lorriza.android.data.repository.AvatarRepository;
import com.lorriza.android.data.repository.IndividualTeacherRepository;
import com.lorriza.android.data.repository.PersonalInformationRepository;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.data.repository.SchoolFeaturesRepository;
import com.lorriza.android.data.repository.SchoolRepository;
import com.lorriza.android.data.repository.UserRepository;
import com.lorriza.android.ui.CustomWorkerFactory;
import com.lorriza.android.utils.DefaultContainer;

import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.fragment.FragmentLifecycleIntegration;

public class LorriZa extends Application implements Configuration.Provider {
    public static final String SERVICE_CHANNEL = "Server";

    @Override
    public void onCreate() {
        super.onCreate();
        setSentryInitialization();
        createNotificationChannel();
    }

    /**
     * Delegates to DigiDatabase's static accessor, passing the application as context.
     */
    public DigiDatabase getDigiDatabase() {
        return DigiDatabase.getDigiDatabase(this);
    }

    public Repository getRepository() {
        return Repository.getInstance(this);
    }

    /**
     * Each call creates a new DefaultContainer, so two calls never share a container instance.
     */
    public AvatarRepository getAvatarRepository() {
        return new DefaultContainer().getAvatarRepository();
    }

    public PersonalInformationRepository getPersonalInformationRepository() {
        return new DefaultContainer().getPersonalInformationRepository();
    }

    public SchoolFeaturesRepository getSchoolFeaturesRepository() {
        return new DefaultContainer().getSchoolFeaturesRepository();
    }

    public SchoolRepository getSchoolRepository() {
        return new DefaultContainer().getSchoolRepository();
    }

    public IndividualTeacherRepository getIndividualTeacherRepository() {
        return new DefaultContainer().getIndividualTeacherRepository();
    }

    public UserRepository getUserRepository() {
        return new DefaultContainer().getUserRepository();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Because the app implements Configuration.Provider, WorkManager builds itself from this
        // configuration. The factory receives the Repository so workers can reach app data, and
        // logging is set to DEBUG level.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.DEBUG)
                .setWorkerFactory(new CustomWorkerFactory(getRepository()))
                .build();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications must be posted with this same id to land in this channel; changing the
            // id creates a separate channel instead of renaming this one.
            String channelId = "FCM_NOTIFICATION_CHANNEL";
            String channelName = "FCM_CHANNEL";

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Notifications to show info.");
            channel.setShowBadge(true);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // getSystemService may return null, in which case the channel is skipped without any
            // error.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void setSentryInitialization() {
        SentryAndroid.init(this, options -> {
            options.setDsn(System.getProperty("lorriza.sentry.dsn", "")); // unset: an empty DSN leaves Sentry off
            // Events at DEBUG level are dropped before sending; every other level goes through
            // unchanged.
            options.setBeforeSend((event, hint) -> {
                // Here we create our custom logic to filter events and return null for not to send it
                // or return event that we want to send
                if (SentryLevel.DEBUG.equals(event.getLevel())) {
                    return null;
                } else {
                    return event;
                }
            });

            // Records fragment lifecycle breadcrumbs and fragment performance spans.
            options.addIntegration(new FragmentLifecycleIntegration(this, true, true));
            // Package prefixes taken from string resources decide which stack frames Sentry marks
            // as in-app.
            options.addInAppExclude(getString(R.string.sentry_app_files_exclude));
            options.addInAppInclude(getString(R.string.sentry_app_files_include));
        });
    }
}
