/*
 * Finds a downloaded package's index.html, decrypts it, and runs an EmbeddedWebServer rooted at
 * the folder holding that file, so the activity's WebView can load it over localhost. The activity
 * must call getIndexHtmlPath first and pass its result to startEmbeddedWebServer. That method
 * picks the port and stores it in the shared static AppConstants.SERVER_PORT, from which the
 * WebView URL is built. The server is kept in embeddedWebServer until stopServer ends it, and this
 * view model is passed to it as its WebServerVideoListener, whose callbacks here have empty
 * bodies.
 */
package com.lorriza.android.ui.library.offlineRead.html5;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.interfaces.WebServerVideoListener;
import com.lorriza.android.ui.library.PackageDecryption;
import com.lorriza.android.ui.library.webServer.EmbeddedWebServer;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.ConnectionStatusUtils;
import com.lorriza.android.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Html5OfflineViewModel extends AndroidViewModel implements WebServerVideoListener{
    private static final String TAG = "Html5OfflineVM";
    private final Repository repository;
    protected EmbeddedWebServer embeddedWebServer;
    public Html5OfflineViewModel(Application application, Repository repository){
        super(application);
        this.repository = repository;
    }
    public String getIndexHtmlPath(int packageId, String symmetricKey, String IV){
        // Lists only the direct children of <filesDir>/packages/<packageId>; listFiles returns
        // null when that folder is missing or not a directory, and the method then returns null.
        File[] files = new File(getApplication().getApplicationContext().getFilesDir(), "packages" + File.separator  + packageId).listFiles();
        File indexFile = null;
        if(files != null) {
            for (File file : files) {
                // Matching on the path suffix also accepts names that merely end in index.html;
                // every match is decrypted, and the last one listed is returned.
                if (file.getPath().endsWith("index.html")) {
                    Log.d(TAG, "File Names in Package: " + file.getName());
                    indexFile = file;
                    convertIndexFileToBytes(indexFile, symmetricKey, IV);
                }
            }
        }
        return indexFile != null ? indexFile.getPath() : null;
    }

    private void convertIndexFileToBytes(File indexFile, String symmetricKey, String IV) {
        byte[] bFile = new byte[(int) indexFile.length()];
        try (FileInputStream fileInputStream = new FileInputStream(indexFile)) {
            // convert file into array of bytes
            final int read = fileInputStream.read(bFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decryption uses the caller's IV and key and reads the file again by its path; the
        // decrypted text is only logged, and nothing from this method reaches the caller.
        PackageDecryption packageDecryption = new PackageDecryption(IV, symmetricKey);
        byte[] result = packageDecryption.decryptFile(indexFile.getPath());
        String convertedBytesToString = new String(result);
        Log.d(TAG, "convertedBytesToString: " + convertedBytesToString);
    }

    public void startEmbeddedWebServer(String index, String symmetricKey, String IV){
        // getIndexHtmlPath returns null when the package has no index file; nothing to serve then.
        if (index == null) {
            return;
        }
        // If every attempt fails, any server left from the last attempt is stopped and the error
        // is logged rather than rethrown.
        try {
            findOpenPort(index, symmetricKey, IV);
        } catch (IOException e){
            if(embeddedWebServer != null){
                embeddedWebServer.stop();
            }
            e.printStackTrace();
            Log.d(TAG, "startEmbeddedWebServer: " + e);
        }
    }
    public void findOpenPort(String index, String symmetricKey, String IV) throws IOException {
        // The port is incremented before every attempt, so the first port tried is 50001, or 50002
        // if 50000 is already open; each failed start moves on to the next port.
        AppConstants.SERVER_PORT = ConnectionStatusUtils.isPortAlreadyOpen(50000) ? 50001 : 50000;
        int bindAttempts = 0;
        while(true){
            // Stops the server from the previous loop pass, or from an earlier call, before
            // replacing it, so only one instance is kept.
            if(embeddedWebServer != null){
                embeddedWebServer.stop();
            }
            AppConstants.SERVER_PORT++;
            // The server is rooted at the folder containing index.html and receives the same key
            // and IV, with this view model as its listener.
            embeddedWebServer = new EmbeddedWebServer(AppConstants.SERVER_PORT, new File(index).getParent(), symmetricKey, IV, this);
            try{
                embeddedWebServer.start();
                break;
            } catch (IOException e) {
                bindAttempts++;
                // The tenth failed start ends the loop with a fresh IOException; earlier failures
                // are logged and retried on the next port.
                if(bindAttempts == 10){
                    throw new IOException();
                }
                else {
                    Log.d(TAG, "startEmbeddedWebSever: " + e);
                }
            }
        }
    }
    public void stopServer() {
        if (embeddedWebServer != null){
            // The isAlive check skips stop for a server that is no longer running.
            if (embeddedWebServer.isAlive()){
                embeddedWebServer.stop();
            }
        }
    }
    /**
     * All four listener callbacks have empty bodies, so whatever the server passes to them is
     * ignored.
     */
    @Override
    public void onFileMissing(String missingFileName) {
    }

    @Override
    public void onOutOfMemoryError(String outOfMemoryFileName) {

    }

    @Override
    public void onVideoRequested(String videoFileName) {

    }

    @Override
    public void onNullServed(String nullServedFileName) {

    }
}
