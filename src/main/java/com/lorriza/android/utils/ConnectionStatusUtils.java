package com.lorriza.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Connection checks used by the paged lists (to tell a server error from being offline) and by
 * the offline readers (to pick a free port for the embedded web server).
 */
public class ConnectionStatusUtils {

    private ConnectionStatusUtils() {
    }

    /**
     * True when the active network is a cellular one.
     */
    public static boolean getMobileConnected(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * True when the active network is a Wi-Fi (or wired) one.
     */
    public static boolean getWifiConnected(Context context) {
        return hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI)
                || hasTransport(context, NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    private static boolean hasTransport(Context context, int transport) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(transport);
    }

    /**
     * True when something already listens on the given localhost port, i.e. the port cannot be
     * bound.
     */
    public static boolean isPortAlreadyOpen(int port) {
        try (ServerSocket serverSocket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            serverSocket.setReuseAddress(true);
            return false;
        } catch (IOException e) {
            return true;
        }
    }
}
