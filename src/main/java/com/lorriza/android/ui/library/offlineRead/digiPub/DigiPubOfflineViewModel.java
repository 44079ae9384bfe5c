/*
 * Backs an offline reader for a packaged publication: it finds and decrypts the package's
 * index.html, serves that file's folder from an embedded local web server, and turns the contents
 * packet from the page into drawer rows. startEmbeddedWebServer is meant to receive the path from
 * getIndexHtmlPath. onSetContents must run before onSetActivity, because the current page index is
 * looked up in the OPF attributes it publishes. setScore depends on the entry stored by
 * onSetActivity. It sends the attempt through the repository and keeps a local copy if the send
 * fails, and syncNonSuccessfulAttempts later resends those copies.
 */
package com.lorriza.android.ui.library.offlineRead.digiPub;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorriza.android.data.customModels.libraryPackageModels.digiPub.DigiPubContentsResponse;
import com.lorriza.android.data.customModels.libraryPackageModels.digiPub.OpfAttributes;
import com.lorriza.android.data.customModels.libraryPackageModels.digiPub.OpfManifestEntry;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.interfaces.WebServerVideoListener;
import com.lorriza.android.ui.library.PackageDecryption;
import com.lorriza.android.ui.library.webServer.EmbeddedWebServer;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.ConnectionStatusUtils;
import com.lorriza.android.utils.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;

public class DigiPubOfflineViewModel extends AndroidViewModel implements WebServerVideoListener {

  private final static String TAG = "DigiPubOfflineVM";

  protected EmbeddedWebServer embeddedWebServer;
  private List<String> listContents = new ArrayList<>();
  /**
   * Row indices in listContents that hold module headers; the TreeSet keeps them in ascending
   * order.
   */
  private Set<Integer> sectionHeader = new TreeSet<>();

  /**
   * The two maps convert between page numbers and drawer row indices; header rows appear in
   * neither map.
   */
  private Map<Integer, Integer> viewToScrollPositionMap = new LinkedHashMap<>();
  private Map<Integer, Integer> scrollPositionToViewMap = new LinkedHashMap<>();
  /**
   * Index of the next drawer row, counting both header rows and item rows.
   */
  private int scrollCounter = 0;

  /**
   * Page index for the next item; it runs only over item rows.
   */
  private int pageNumber = 0;
  private MutableLiveData<OpfAttributes> opfAttributesMutableLiveData = new MutableLiveData<>();
  private OpfManifestEntry currentOpfEntry;
  private MutableLiveData<List<String>> drawerContents = new MutableLiveData<>();
  private MutableLiveData<Set<Integer>> sectionHeaderLiveData = new MutableLiveData<>();
  private MutableLiveData<Integer> currentPagePosition = new MutableLiveData<>();
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  private final Repository repository;

  public DigiPubOfflineViewModel(
      Application application,
      Repository repository) {
    super(application);
    this.repository = repository;
  }

  public String getIndexHtmlPath(int packageId, String symmetricKey, String IV) {
    // Looks only at files directly under files/packages/<packageId>. If several names end in
    // index.html, each one is decrypted and the last one's path is returned; null if there is none.
    File pathToDirectory = new File(getApplication().getApplicationContext().getFilesDir(),
        "packages" + File.separator + packageId);

    File[] fileList = pathToDirectory.listFiles();
    File htmlIndexFile = null;
    if (fileList != null) {
      for (File f : fileList) {
        if (f.getPath().endsWith("index.html")) {
          Log.d(TAG, "File Names in Package: " + f.getName());
          htmlIndexFile = f;
          // Decryption is done in place of simply recording the path, so every matching file is
          // processed, not just the one returned.
          convertIndexFileToBytes(htmlIndexFile, symmetricKey, IV);
        }
      }
    }

    return htmlIndexFile != null ? htmlIndexFile.getPath() : null;
  }

  private void convertIndexFileToBytes(File file, String symmetricKey, String IV) {
    int size = (int) file.length();
    byte[] bytes = new byte[size];

    try (FileInputStream inputStream = new FileInputStream(file)) {
      inputStream.read(bytes);
    } catch (IOException e) {
      e.printStackTrace();
    }

    // The bytes read above are not passed on; decryption works from the file path.
    PackageDecryption processor = new PackageDecryption(IV, symmetricKey);
    byte[] decryptedMediaBytes = processor.decryptFile(file.getPath());
    Log.d(TAG, "convertedBytesToString: " + new String(decryptedMediaBytes));
  }

  public void startEmbeddedWebServer(String indexFilePath, String symmetricKey, String IV) {
    // No index file was found in the package, so there is nothing to serve.
    if (indexFilePath == null) {
      return;
    }
    try {
      // If all attempts fail, the IOException lands in the catch below, which stops any half-built
      // server.
      findOpenPort(indexFilePath, symmetricKey, IV);
    } catch (IOException ioException) {
      if (embeddedWebServer != null) {
        embeddedWebServer.stop();
      }
      ioException.printStackTrace();
      Log.d(TAG, "startEmbeddedWebServer: " + ioException);
    }
  }

  private void findOpenPort(String indexFilePath, String symmetricKey, String IV)
      throws IOException {
    // The base port is moved past 50000 when that port is taken, and the loop adds one before each
    // try. So the first port tried is 50001 if 50000 is free, or 50002 if it is taken. Ten tries
    // therefore reach at most 50010 or 50011.
    AppConstants.SERVER_PORT =
        ConnectionStatusUtils.isPortAlreadyOpen(50000)
            ? 50001
            : 50000;

    // try successive ports until the server starts
    final int maxNumOfTries = 10;
    for (int i = 0; i < maxNumOfTries; i++) {
      // The server from a failed try is stopped before a new one is built on the next port.
      if (embeddedWebServer != null) {
        embeddedWebServer.stop();
      }
      AppConstants.SERVER_PORT++;
      embeddedWebServer = new EmbeddedWebServer(AppConstants.SERVER_PORT, new File(indexFilePath).getParent(),
          symmetricKey, IV, this);
      try {
        embeddedWebServer.start();
        break;
      } catch (IOException ioException) {
        if (i == maxNumOfTries - 1) {
          // Only the last failure is rethrown; earlier failures are logged and the next port is
          // tried.
          throw new IOException();
        }
        Log.d(TAG, "startEmbeddedWebSever: " + ioException);
      }
    }
  }

  public void stopServer() {
    if (embeddedWebServer != null && embeddedWebServer.isAlive()) {
      embeddedWebServer.stop();
    }
  }

  public void onSetContents(String packet) {
    Log.d(TAG, "onSetContents: " + packet);
    // Parsing runs on the io scheduler. A JSONException makes the callable return null, which
    // RxJava 2 does not allow, so the stream ends in the error consumer below.
    Observable.fromCallable(() -> {
      try {
        return new DigiPubContentsResponse(new JSONArray(packet));
      } catch (JSONException jsonException) {
        jsonException.printStackTrace();
        return null;
      }
    }).subscribeOn(Schedulers.io())
        .map(digiPubContentsResponse -> {
          getContents(digiPubContentsResponse.getOpfAttributes());
          return digiPubContentsResponse.getOpfAttributes();
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(opfAttributes -> {
          // LiveData values are set on the main thread. The drawer list and header set are the
          // same field instances that getContents filled.
          drawerContents.setValue(listContents);
          sectionHeaderLiveData.setValue(sectionHeader);
          opfAttributesMutableLiveData.setValue(opfAttributes);
        }, throwable -> Log.d(TAG, "onSetContents: " + throwable));
  }

  /**
   * Walks the pages in pageFilenames order and uses the first manifest entry whose href matches
   * each page. A header row is added whenever the entry's moduleName differs from the previous
   * one. Example: pages a and b in module M1 and page c in M2 give rows [M1, a, b, M2, c] and
   * headers {0, 3}. The row-to-page map becomes {1:0, 2:1, 4:2}. The fields are not reset, so a
   * second call appends rows and keeps numbering on from where it stopped.
   */
  private void getContents(OpfAttributes opfAttributes) {
    if (opfAttributes != null) {
      String currectModuleTitle = "";
      for (String pageFilename : opfAttributes.pageFilenames) {
        next: for (OpfManifestEntry entry : opfAttributes.manifest) {
          if (entry.href.equals(pageFilename)) {
            if (entry.moduleName != null && !entry.moduleName.equals(currectModuleTitle)) {
              addSectionHeaderItem(entry.moduleName);
              currectModuleTitle = entry.moduleName;
            }
            // The label falls back to the entry id when there is no activityName.
            addItem(entry.activityName == null ? entry.id : entry.activityName, pageNumber);
            pageNumber++;
            break next;
          }
        }
      }
    }
  }

  private void addSectionHeaderItem(String header) {
    // The header takes a row index, so the counter moves on without adding a map entry.
    scrollCounter++;
    listContents.add(header);
    // The new row is the last one, so its index is size minus one.
    sectionHeader.add(listContents.size() - 1);
  }

  private void addItem(String item, int pageNumber) {
    listContents.add(item);
    scrollPositionToViewMap.put(scrollCounter, pageNumber);
    viewToScrollPositionMap.put(pageNumber, scrollCounter);
    scrollCounter++;
  }

  public void onSetActivity(String packet) {
    Log.d(TAG, "onSetActivity: " + packet);
    // Nothing happens until onSetContents has published OPF attributes.
    if (getOpfAttributesLivedata().getValue() != null) {
      try {
        currentOpfEntry = new OpfManifestEntry(packet);
        // The page position is the activity id's index in the spine. postValue makes this safe to
        // call from any thread.
        currentPagePosition.postValue(
            getOpfAttributesLivedata().getValue().spine.indexOf(currentOpfEntry.activityId));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public void setScore(String score, String answers) {
    // This uses the entry saved by the most recent onSetActivity call, so it needs one to have run
    // first.
    final Long activityId = Long.valueOf(currentOpfEntry.activityId);
    // Timestamps are in seconds. The score string must parse as an int, and it is parsed again in
    // each fallback path.
    compositeDisposable.add(repository.insertCreateAttempt(System.currentTimeMillis() / 1000,
        Integer.parseInt(score), answers, activityId)
        .subscribeOn(Schedulers.io())
        .subscribe(answerResponse -> {
              Log.d(TAG, "accept: " + answerResponse);
              if (!answerResponse.isSuccessful()) {
                // An unsuccessful response and a thrown error both save the attempt locally, for
                // syncNonSuccessfulAttempts to resend.
                repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000,
                    Integer.parseInt(score), answers, activityId);
              }
            },
            throwable -> {
              Log.d(TAG, "accept: " + throwable);
              repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000,
                  Integer.parseInt(score), answers, activityId);
            }));
  }

  public void syncNonSuccessfulAttempts() {
    compositeDisposable.add(repository.getSavedAttempts(-1).subscribeOn(Schedulers.io())
        .subscribe(saveAttemptList -> {
          Log.d(TAG, "saved Attempt: " + saveAttemptList);
          if (!saveAttemptList.isEmpty()) {
            for (SaveAttempt saveAttempt : saveAttemptList) {
              // Each saved attempt is resent with its original timestamp. It is deleted only when
              // the response succeeds, so failed attempts stay stored for a later sync.
              repository.insertCreateAttempt(saveAttempt.getCreated(), saveAttempt.getScore(),
                  saveAttempt.getAnswers(), saveAttempt.getActivityId())
                  .subscribeOn(Schedulers.io())
                  .subscribe(attemptResponse -> {
                    if (attemptResponse.isSuccessful()) {
                      Log.d(TAG, "savedAttempt: successful");
                      repository.deleteSavedAttempts(saveAttempt);
                    }
                  }, throwable -> Log.d(TAG, "savedAttempt: " + throwable));
            }
          }

        }, Sentry::captureException));
  }

  /**
   * Maps a drawer row to its page index. It returns -1 for header rows and for rows that have not
   * been filled.
   */
  public int getScrollPositionToViewMap(int position) {
    return scrollPositionToViewMap.get(position) != null ?
        scrollPositionToViewMap.get(position) : -1;
  }

  /**
   * Maps a page index to its drawer row, or -1 if the page was never added.
   */
  public int getViewToScrollPositionMap(int position) {
    return viewToScrollPositionMap.get(position) != null ?
        viewToScrollPositionMap.get(position) : -1;
  }

  public LiveData<List<String>> getDrawerContents() {
    return drawerContents;
  }

  public LiveData<Set<Integer>> getSectionHeader() {
    return sectionHeaderLiveData;
  }

  public LiveData<OpfAttributes> getOpfAttributesLivedata() {
    return opfAttributesMutableLiveData;
  }

  public LiveData<Integer> getCurrentPagePosition() {
    return currentPagePosition;
  }

  @Override
  public void onFileMissing(String missing) {

  }

  @Override
  public void onNullServed(String originalFile) {

  }

  @Override
  public void onOutOfMemoryError(String fileName) {

  }

  @Override
  public void onVideoRequested(String fileName) {

  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Disposes the subscriptions held in compositeDisposable, which are the attempt send and the
    // sync query.
    compositeDisposable.clear();
  }
}
