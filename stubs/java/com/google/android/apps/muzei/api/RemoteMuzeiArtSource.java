package com.google.android.apps.muzei.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Muzei host API's RemoteMuzeiArtSource (Muzei is the host; its API is not
 * served). It keeps what the source publishes, schedules and offers as user commands; the host
 * calls onTryUpdate.
 */
public abstract class RemoteMuzeiArtSource extends Service {
    public final String name;
    public int[] userCommands;
    public Artwork publishedArtwork;
    public final List<Long> scheduledUpdateTimesMillis = new ArrayList<Long>();

    public RemoteMuzeiArtSource(String name) {
        this.name = name;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void setUserCommands(int[] commands) {
        userCommands = commands;
    }

    protected abstract void onTryUpdate(int reason) throws RetryException;

    protected void publishArtwork(Artwork artwork) {
        publishedArtwork = artwork;
    }

    /**
     * Only records the time; Muzei's source also sets an alarm that runs an update at that time,
     * which nothing here does.
     */
    protected void scheduleUpdate(long scheduleUpdateTimeMillis) {
        scheduledUpdateTimesMillis.add(scheduleUpdateTimeMillis);
    }

    public static class RetryException extends Exception {
    }
}
