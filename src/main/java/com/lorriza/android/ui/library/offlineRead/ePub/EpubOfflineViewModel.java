/*
 * Reads an encrypted ePub package offline: it finds the package's OPS folder, decrypts
 * package.opf, parses its manifest and spine on an io thread, and splits the spine into linear and
 * non-linear page lists. While parsing, it also builds the drawer rows, the positions of section
 * headers, and two maps between drawer rows and page indices. Screens observe the LiveData fields
 * for these results and for UI events such as the light bulb, next or previous answer, and errors.
 * It also runs an embedded web server for the package files, and it queues a download-then-unzip
 * WorkManager chain when that server reports a requested video. Activity scores go to the
 * repository, and failed sends are kept for a later sync. getOpsFilesPath must run, and its parse
 * must finish, before the page lookups, setCurrentItem and the scroll maps have data.
 */
package com.lorriza.android.ui.library.offlineRead.ePub;

import android.app.Application;
import android.util.Xml;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;
import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Itemref;
import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Manifest;
import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Package;
import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Spine;
import com.lorriza.android.data.local.roomModels.packageService.attempts.SaveAttempt;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.ui.interfaces.WebServerVideoListener;
import com.lorriza.android.ui.library.PackageDecryption;
import com.lorriza.android.ui.library.webServer.EmbeddedWebServer;
import com.lorriza.android.ui.library.workers.DownloadVideoWorker;
import com.lorriza.android.ui.library.workers.UnzipVideoWorker;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.ConnectionStatusUtils;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EpubOfflineViewModel extends AndroidViewModel implements WebServerVideoListener {

    private static final String TAG = "EpubOfflineViewModel";
    private final Repository repository;
    /**
     * Holds the parse and score subscriptions so onCleared can dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Manifest items matched in spine order; setCurrentItem indexes into this list, so a position
     * means an index here.
     */
    private MutableLiveData<List<Item>> listOfItemsOpf = new MutableLiveData<>();
    /**
     * Last item picked by setCurrentItem; setScore reads its activity id, so an item must be
     * selected before a score is sent.
     */
    private Item currentItem;
    private WorkManager workManager;
    private String currentPageURL;
    private String locationBookURL;
    private List<Item> packageDataItems = new ArrayList<>();
    /**
     * Drawer rows in display order: each module-name header is followed by the activity names
     * under it.
     */
    private List<String> contents = new ArrayList<>();
    /**
     * Indices into contents that are headers; the TreeSet keeps them in ascending order whatever
     * order they are added in.
     */
    private Set<Integer> sectionHeader = new TreeSet<>();
    /**
     * Page index to drawer row, and drawer row to page index; header rows have no entry in either
     * map.
     */
    private Map<Integer, Integer> viewToScrollPositionMap = new LinkedHashMap<>();
    private Map<Integer, Integer> scrollPositionToViewMap = new LinkedHashMap<>();
    /**
     * Index of the next drawer row; it always equals contents.size() after each add, because both
     * header and item adds advance it by one.
     */
    private int scrollCounter = 0;
    /**
     * A null namespace makes XmlPullParser.require skip the namespace check, so only event type
     * and tag name are matched.
     */
    private static final String ns = null;

    private MutableLiveData<List<String>> drawerContents = new MutableLiveData<>();
    private MutableLiveData<Set<Integer>> sectionHeaderLiveData = new MutableLiveData<>();

    /**
     * Created per OPF read from the package IV and key, then used to decrypt that file.
     */
    private PackageDecryption packageDecryption;
    private MutableLiveData<Boolean> isLightBulbClicked = new MutableLiveData<>();
    protected EmbeddedWebServer embeddedWebServer;

    private SingleLiveEvent<String> errorStatus = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> isNextAnswerClicked = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> isPreviousAnswerClicked = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> getIsNextAnswerClicked() {
        return isNextAnswerClicked;
    }

    public SingleLiveEvent<Boolean> getIsPreviousAnswerClicked() {
        return isPreviousAnswerClicked;
    }

    public SingleLiveEvent<String> getErrorStatus() {
        return errorStatus;
    }

    public LiveData<Boolean> getIsLightBulbClicked() {
        return isLightBulbClicked;
    }

    public LiveData<Set<Integer>> getSetOfHeaders() {
        return sectionHeaderLiveData;
    }

    public LiveData<List<String>> getDrawerContents() {
        return drawerContents;
    }

    private MutableLiveData<List<Item>> listOfLinearItems = new MutableLiveData<>();
    private MutableLiveData<List<Item>> listOfNonLinearItems = new MutableLiveData<>();
    private MutableLiveData<Integer> pageDrawer = new MutableLiveData<>();
    private MutableLiveData<Integer> viewContentPage = new MutableLiveData<>();
    /**
     * Fed by every work request tagged DOWNLOAD_VIDEO, so it reports both the download step and
     * the unzip step.
     */
    private LiveData<List<WorkInfo>> videoWorkInfo;
    /**
     * Last page index found; kept between calls, so a lookup that matches nothing returns the
     * previous result, or 0 at first.
     */
    private int page;

    public LiveData<List<Item>> getListOfLinearItems() {
        return listOfLinearItems;
    }

    public LiveData<List<Item>> getListOfNonLinearItems() {
        return listOfNonLinearItems;
    }

    public LiveData<Integer> getViewContentPage() {
        return viewContentPage;
    }

    public LiveData<Integer> getPageDrawer() {
        return pageDrawer;
    }

    public LiveData<List<WorkInfo>> getVideoWorkInfo() {
        return videoWorkInfo;
    }


    public EpubOfflineViewModel(Application application, Repository repository) {
        super(application);
        this.repository = repository;
        //WorkManager
        workManager = WorkManager.getInstance(application);
        // Observes by tag rather than by request id, so new video requests keep reporting into
        // this same LiveData.
        videoWorkInfo = workManager.getWorkInfosByTagLiveData("DOWNLOAD_VIDEO");
    }

    public void setCurentBookLocation(String url) {
        this.locationBookURL = url;
    }

    public String getCurrentBookLocation() {
        return this.locationBookURL;
    }

    public void setCurrentPageURL(String currentPageURL) {
        this.currentPageURL = currentPageURL;
    }

    public String getCurrentPageURL() {
        return this.currentPageURL;
    }

    /**
     * Requires the linear item list to have been posted. Matches the file name of the current URL
     * against item hrefs, and the last matching index wins.
     */
    public Integer findCurrentPagePosition() {
        if (getCurrentPageURL() != null) {
            String[] splitHref = getCurrentPageURL().split("#")[0].split("/");
            String srcValueInOpf = splitHref[splitHref.length - 1];
            for (int index = 0; index < getListOfLinearItems().getValue().size(); index++) {
                if (getListOfLinearItems().getValue().get(index).getHref().equals(srcValueInOpf)) {
                    page = index;
                }
            }
        }
        return page;
    }

    /**
     * Applies the same file-name extraction as findCurrentPagePosition and returns on the first
     * match; Objects.equals lets a null href simply not match.
     */
    public boolean isLinearPage(String currentUrl) {
        String[] splitHref = currentUrl.split("#")[0].split("/");
        String srcValueInOpf = splitHref[splitHref.length - 1];
        for (int index = 0; index < getListOfLinearItems().getValue().size(); index++) {
            if (Objects.equals(srcValueInOpf, getListOfLinearItems().getValue().get(index).getHref())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks in filesDir/packages/<packageId> for a subfolder named OPS and returns its path, or
     * null if the folder is absent or cannot be listed.
     */
    public String getOpsFilesPath(int packageId, String packageSymmetricKey, String packageIv) {
        File currentPackageFile = new File(getApplication().getApplicationContext().getFilesDir(), "packages" + File.separator + packageId);
        File[] files = currentPackageFile.listFiles();
        File directory = null;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (file.getName().equals("OPS")) {
                        Log.d(TAG, "File Names in Package OPS: " + file.getName());
                        directory = file;
                        File[] filesInDirectory = directory.listFiles();
                        if (filesInDirectory != null) {
                            for (File fileInDirectory : filesInDirectory) {
                                // Any file in OPS whose path ends with package.opf is decrypted
                                // and parsed; the returned path does not wait for that parse.
                                if (fileInDirectory.getPath().endsWith("package.opf")) {
                                    Log.d(TAG, "getPackageOpfToBytes: " + fileInDirectory.getName());
                                    // Starts the asynchronous parse, so the LiveData results
                                    // arrive after this method has returned.
                                    convertOpfFileToBytes(fileInDirectory, packageSymmetricKey, packageIv);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (directory != null) {
            return directory.getPath();
        } else {
            return null;
        }
    }

    /**
     * Decryption works from the file path, and the result is turned into text with the platform
     * default charset.
     */
    private void convertOpfFileToBytes(File opfFile, String packageSymmetricKey, String packageIv) {

        byte[] contentBytes = new byte[(int) opfFile.length()];
        try (FileInputStream fsi = new FileInputStream(opfFile)) {
            fsi.read(contentBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        packageDecryption = new PackageDecryption(packageIv, packageSymmetricKey);
        byte[] decodedContent = packageDecryption.decryptFile(opfFile.getPath());
        processOpfFile(new String(decodedContent));
    }

    public void processOpfFile(String opfBytes) {
        // parse and processList both run on the io scheduler, which is why processList and the
        // callback use postValue.
        compositeDisposable.add(Observable.fromCallable(() -> parse(opfBytes))
                .subscribeOn(Schedulers.io())
                .map(publication -> processList(publication.getManifest().getItems(), publication.getSpine().getItemrefs()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(manifestList -> {
                    // contents and sectionHeader are posted as the same list and set objects this
                    // class keeps appending to.
                    listOfItemsOpf.postValue(manifestList);
                    drawerContents.postValue(contents);
                    sectionHeaderLiveData.postValue(sectionHeader);
                }, this::setPackageOnlineErrorStatus));
    }

    public Package parse(String opfBytes) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, tag names are matched as written, e.g. "item" and "spine", and any
        // prefix stays part of the name.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(opfBytes));
        // Moves to the first start tag, which readPackage requires to be "package".
        parser.nextTag();
        return readPackage(parser);
    }

    /**
     * Reads the children of package up to its end tag; a missing manifest or spine leaves that
     * field null in the Package.
     */
    public Package readPackage(XmlPullParser parser) throws XmlPullParserException, IOException {
        Manifest manifest = null;
        Spine spine = null;
        parser.require(XmlPullParser.START_TAG, ns, "package");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("manifest")) {
                manifest = readManifest(parser);
            } else if (name.equals("spine")) {
                spine = readSpine(parser);
            } else {
                // metadata and every other child element are passed over whole, together with
                // their nested tags.
                skip(parser);
            }
        }
        return new Package(manifest, spine);
    }

    /**
     * Collects only item children in document order; other child elements are skipped.
     */
    public Manifest readManifest(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<Item> entries = new ArrayList<>();
        parser.require(XmlPullParser.START_TAG, ns, "manifest");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("item")) {
                entries.add(readItem(parser));
            } else {
                skip(parser);
            }
        }
        Manifest manifest =  new Manifest();
        manifest.setItems(entries);
        return manifest;
    }

    /**
     * Collects itemref children in spine order, which sets the reading order used by processList.
     */
    public Spine readSpine(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<Itemref> entries = new ArrayList<>();
        parser.require(XmlPullParser.START_TAG, ns, "spine");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("itemref")) {
                entries.add(readItemref(parser));
            } else {
                skip(parser);
            }
        }
        Spine spine = new Spine();
        spine.setItemrefs(entries);
        return spine;
    }

    /**
     * Attributes absent from the tag come back as null from getAttributeValue, not as the
     * empty-string defaults.
     */
    public Item readItem(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "item");
        String id = "", href = "", properties = "", moduleId = "", activityId = "", moduleName = "", activityName = "", skillType = "";
        String tag = parser.getName();
        String mediaType = parser.getAttributeValue(null, "media-type");
        if (tag.equals("item")) {
            // Only XHTML items keep their id, href and module or activity fields; other media
            // types get an Item with just the media type set.
            if (mediaType.equals("application/xhtml+xml")) {
                id = parser.getAttributeValue(null, "id");
                properties = parser.getAttributeValue(null, "properties");
                href = parser.getAttributeValue(null, "href");
                moduleId = parser.getAttributeValue(null, "moduleId");
                moduleName = parser.getAttributeValue(null, "moduleName");
                activityId = parser.getAttributeValue(null, "activityId");
                activityName = parser.getAttributeValue(null, "activityName");
                skillType = parser.getAttributeValue(null, "skillType");
                // Moves from the empty item start tag to its end tag, which the following require
                // checks.
                parser.nextTag();
            } else {
                // Consumes the whole non-XHTML item, leaving the parser on its end tag as well.
                skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, ns, "item");
        return new Item(id, href, mediaType, properties, moduleId, moduleName, activityId, activityName, skillType, null);
    }

    public Itemref readItemref(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, "itemref");
        String idref = "", linear = "";
        if (parser.getName().equals("itemref")) {
            idref = parser.getAttributeValue(null, "idref");
            // A missing linear attribute stays null, and processList treats that as linear.
            linear = parser.getAttributeValue(null, "linear");
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, ns, "itemref");
        return new Itemref(idref, linear);
    }


    /**
     * Consumes from the current start tag through its matching end tag by counting depth; for
     * <a><b/></a>, depth goes 1→2→1→0.
     */
    public void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Each spine entry is joined to manifest items by id. The join feeds three outputs: the
     * returned spine-ordered list, the linear and non-linear lists, and the drawer rows and maps.
     */
    public List<Item> processList(List<Item> manifestItems, List<Itemref> itemRefs) {
        List<Item> linearItems = new ArrayList<>();
        List<Item> nonLinearItems = new ArrayList<>();
        List<Item> itemRefItems = new ArrayList<>();
        // Counts only XHTML pages other than toc, so it is the page index stored in the scroll
        // maps.
        int pageCounter = 0;
        // Module of the last header added; a header row is inserted only when the module name
        // changes.
        String moduleSectionHeader = "";
        for (Itemref itemref : itemRefs) {
            for (Item item : manifestItems) {
                // Every matching manifest entry is added, but the search stops at the first one
                // that is an XHTML page other than toc.
                if (itemref.getIdref().equals(item.getId())) {
                    itemRefItems.add(item);
                    if (item.getMediaType().equals("application/xhtml+xml")) {
                        if (!item.getId().equals("toc")) {
                            String moduleNameHeader = item.getModuleName();
                            String moduleActivityName = item.getActivityName();
                            // For spine items in modules M1, M1, M2, contents becomes [M1, A, B,
                            // M2, C] and sectionHeader becomes {0, 3}.
                            if (moduleNameHeader != null && !moduleNameHeader.equals(moduleSectionHeader)) {
                                moduleSectionHeader = moduleNameHeader;
                                addSectionHeaderItem(moduleNameHeader);
                            }
                            // The activity name becomes this page's drawer row, even when the item
                            // has no module name.
                            addItem(moduleActivityName, pageCounter);
                            pageCounter++;
                            break;
                        }
                    }
                }
            }
            // The spine entry's linear value is copied onto the new Item. The value "yes", or no
            // value at all, goes to the linear list, and other values go to the non-linear list.
            if (itemref.getLinear() == null || itemref.getLinear().equals("yes")) {
                for (Item item : manifestItems) {
                    if (itemref.getIdref().equals(item.getId())) {
                        Item linearItem = new Item(item.getId(), item.getHref(), item.getMediaType(), item.getProperties(), item.getModuleId(), item.getModuleName(), item.getActivityId(), item.getActivityName(), item.getSkillType(), itemref.getLinear());
                        linearItems.add(linearItem);
                    }
                }
            } else {
                for (Item item : manifestItems) {
                    if (itemref.getIdref().equals(item.getId())) {
                        Item nonLinearItem = new Item(item.getId(), item.getHref(), item.getMediaType(), item.getProperties(), item.getModuleId(), item.getModuleName(), item.getActivityId(), item.getActivityName(), item.getSkillType(), itemref.getLinear());
                        nonLinearItems.add(nonLinearItem);
                    }
                }
            }
        }
        // Posted from the io thread before the caller posts the manifest list.
        listOfLinearItems.postValue(linearItems);
        listOfNonLinearItems.postValue(nonLinearItems);
        // This list can contain toc entries, so its indices can differ from pageCounter values.
        return itemRefItems;
    }

    /**
     * A header takes one drawer row but no page, so the counter advances without any map entry.
     */
    private void addSectionHeaderItem(String moduleNameHeader) {
        scrollCounter++;
        contents.add(moduleNameHeader);
        // The header's index is recorded so the drawer can style that row as a header.
        sectionHeader.add(contents.size() - 1);
    }

    private void addItem(String activityHeader, int pageCounter) {
        contents.add(activityHeader);
        // In the example above, rows 1, 2 and 4 map to pages 0, 1 and 2.
        scrollPositionToViewMap.put(scrollCounter, pageCounter);
        viewToScrollPositionMap.put(pageCounter, scrollCounter);
        scrollCounter++;
    }

    /**
     * Returns -1 for header rows and for unknown positions, e.g. row 0 or row 3 in the example.
     */
    public int getScrollPositionToViewMap(int scrollPosition) {
        return scrollPositionToViewMap.get(scrollPosition) != null ? scrollPositionToViewMap.get(scrollPosition) : -1;
    }

    public int getViewToScrollPositionMap(int viewPosition) {
        return viewToScrollPositionMap.get(viewPosition) != null ? viewToScrollPositionMap.get(viewPosition) : -1;
    }


    /**
     * Throws if the position is outside the posted list.
     */
    public Item setCurrentItem(int position) {
        // Page 0 can be selected before the manifest list is posted; the current item stays as is.
        if (listOfItemsOpf.getValue() == null) {
            return currentItem;
        }
        currentItem = listOfItemsOpf.getValue().get(position);
        Log.d(TAG, "ActivityId: " + currentItem.getActivityId());
        return currentItem;
    }

    /**
     * score must parse as an integer; the timestamp is in seconds. A failed response or an error
     * stores the attempt locally instead.
     */
    public void setScore(String score, String activityResponse) {
        // Reads the current item on the calling thread; an activity id that is not numeric throws
        // here before any request is made.
        final Long activityId = Long.valueOf(currentItem.getActivityId());
        compositeDisposable.add(repository.insertCreateAttempt(System.currentTimeMillis() / 1000, Integer.parseInt(score), activityResponse, activityId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        value -> {
                            Log.d(TAG, "accept: " + value);
                            // A response that reaches the server but reports no success is kept,
                            // the same way as a network error.
                            if (!value.isSuccessful()) {
                                repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000, Integer.parseInt(score), activityResponse, activityId);
                            }
                        },
                        throwable -> {
                            Log.d(TAG, "accept: " + throwable);
                            repository.saveNonSuccessfulAttempt(System.currentTimeMillis() / 1000, Integer.parseInt(score), activityResponse, activityId);
                        }
                )
        );
    }

    /**
     * Resends each stored attempt and deletes it only after a successful response, so failed ones
     * stay for the next sync.
     */
    public void syncNonSuccessfulAttempts() {
        compositeDisposable.add(
                repository.getSavedAttempts(-1)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                savedAttempts -> {
                                    Log.d(TAG, "saved Attempt: " + savedAttempts);
                                    for(SaveAttempt savedAttempt : savedAttempts) {
                                        // These inner subscriptions are not added to
                                        // compositeDisposable, so onCleared does not cancel
                                        // resends that have started.
                                        repository.insertCreateAttempt(savedAttempt.getCreated(), savedAttempt.getScore(), savedAttempt.getAnswers(), savedAttempt.getActivityId())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(
                                                    response -> {
                                                        if(response.isSuccessful()) {
                                                            Log.d(TAG, "savedAttempt: successful");
                                                            repository.deleteSavedAttempts(savedAttempt);
                                                        }
                                                    },
                                                    throwable -> Log.d(TAG, "savedAttempt: " + throwable)
                                                );
                                    }
                                }, Sentry::captureException)
        );
    }

    public void setIsLightBulbClicked(boolean isLightBulbClicked) {
        Log.d(TAG, "setIsLightBulbClicked: " + isLightBulbClicked);
        // setValue means this must be called on the main thread.
        this.isLightBulbClicked.setValue(isLightBulbClicked);
    }

    /**
     * A start failure after all retries stops the last server and is logged; nothing is thrown to
     * the caller.
     */
    public void startEmbeddedWebServer(String packageOPFPath, String packageSymmetricKey, String packageIv) {
        try {
            findOpenPort(packageOPFPath, packageSymmetricKey, packageIv);
        } catch (IOException e) {
            if (embeddedWebServer != null) {
                embeddedWebServer.stop();
            }
            e.printStackTrace();
            Log.d(TAG, "startEmbeddedWebServer: " + e);
        }
    }

    /**
     * Tries up to 10 ports, stopping the previous server before each try, and writes the chosen
     * port to AppConstants.SERVER_PORT.
     */
    public void findOpenPort(String packageOpfPath, String packageSymmetricKey, String packageIv) throws IOException {
        int numberOfTries = 10;
        int initialPort = 50000;
        int retryPort = initialPort + 1;
        // The port is raised before each try, so the first try uses 50001, or 50002 when 50000 is
        // already open; ten tries reach 50010 or 50011.
        AppConstants.SERVER_PORT = ConnectionStatusUtils.isPortAlreadyOpen(initialPort) ? retryPort : initialPort;
        for (int i = 0; i < numberOfTries; i++) {
            if (embeddedWebServer != null) {
                embeddedWebServer.stop();
            }
            AppConstants.SERVER_PORT = AppConstants.SERVER_PORT + 1;
            // This view model is passed as the listener, so the server's video requests and errors
            // come back to the callbacks below.
            embeddedWebServer = new EmbeddedWebServer(AppConstants.SERVER_PORT, packageOpfPath, packageSymmetricKey, packageIv, this);
            try {
                embeddedWebServer.start();
                break;
            } catch (IOException e) {
                // The tenth failure throws a new IOException, which startEmbeddedWebServer
                // catches.
                if (i == numberOfTries - 1) {
                    //            If any exception occurs, catch that and throw it and catch in the Activity Class
                    throw new IOException();
                } else {
                    Log.d(TAG, "startEmbeddedWebSever: " + e);
                }
            }
        }
    }

    /**
     * Stops the server only while it is running; it stays referenced, so a later start stops it
     * again before making a new one.
     */
    public void stopServer() {
        if (embeddedWebServer != null) {
            if (embeddedWebServer.isAlive()) {
                embeddedWebServer.stop();
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the tracked subscriptions; the web server and queued work are not touched here.
        compositeDisposable.clear();
    }

    @Override
    public void onFileMissing(String file) {
    }

    @Override
    public void onNullServed(String file) {

    }

    @Override
    public void onOutOfMemoryError(String errorMessage) {

    }

    @Override
    public void onVideoRequested(String videoFile) {
        Log.d("Video Request", videoFile);
        // Package id and IV come from the repository, so savePackageParams must have stored them
        // before a video is requested.
        requestToDownloadVideo(repository.getPackageId(), repository.getPackageIv(), videoFile);
    }

    //Starting the File Download in a Background Worker
    private void requestToDownloadVideo(int packageId, String packageIv, String videoFile) {
        // Both steps wait for a connected network and storage that is not low.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true)
                .build();

        OneTimeWorkRequest downloadWorkRequest = new OneTimeWorkRequest.Builder(DownloadVideoWorker.class)
                .setConstraints(constraints)
                .setInputData(createInputDataForDownloadWorker(packageId, packageIv, videoFile))
                .addTag("DOWNLOAD_VIDEO")
                .build();

        OneTimeWorkRequest unzipWorkRequest
                = new OneTimeWorkRequest.Builder(UnzipVideoWorker.class).
                setConstraints(constraints)
                .addTag("DOWNLOAD_VIDEO")
                .build();
        // REPLACE cancels any pending or running chain with this unique name, so only the latest
        // video request continues; unzip runs only after the download succeeds.
        workManager
                .beginUniqueWork("UNIQUE_VIDEO_DOWNLOAD",
                        ExistingWorkPolicy.REPLACE,
                        downloadWorkRequest)
                .then(unzipWorkRequest)
                .enqueue();
    }

    /**
     * Carries the package id, IV and video file name to the download worker under these three
     * keys.
     */
    private Data createInputDataForDownloadWorker(int packageId, String packageIv, String videoFile) {
        Data.Builder builder = new Data.Builder();
        builder.putInt("Package_ID", packageId);
        builder.putString("Package_IV", packageIv);
        builder.putString("Video_File", videoFile);
        return builder.build();
    }

    /**
     * Stores the package parameters in the repository for later calls such as onVideoRequested.
     */
    public void savePackageParams(int uniquePackageId, String uniqueIv, String packageSymmetricKey) {
        repository.savePackageParams(uniquePackageId, uniqueIv, packageSymmetricKey);
    }

    /**
     * Publishes a drawer row for the drawer to scroll to; setValue needs the main thread.
     */
    public void setViewToScroll(int position) {
        pageDrawer.setValue(position);
    }

    /**
     * Publishes a page index for the content view to show; setValue needs the main thread.
     */
    public void setScrollToView(int page) {
        viewContentPage.setValue(page);
    }

    /**
     * Keeps the caller's list reference as is; getSavedPackageData returns the same object.
     */
    public void savePackageData(List<Item> packageItems) {
        this.packageDataItems = packageItems;
    }

    public List<Item> getSavedPackageData() {
        return packageDataItems;
    }

    /**
     * postValue lets this run from any thread; the message can be null for exceptions without one.
     */
    private void setPackageOnlineErrorStatus(Throwable throwable) {
        errorStatus.postValue(throwable.getMessage());
        Log.e(TAG, "onError: ", throwable);
        Sentry.captureException(throwable);
    }

    /**
     * Emits through setValue, so it must be called on the main thread.
     */
    public void setNextAnswer(boolean isAnswerClicked) {
        isNextAnswerClicked.setValue(isAnswerClicked);
    }

    public void setPreviousAnswer(boolean isAnswerClicked) {
        isPreviousAnswerClicked.setValue(isAnswerClicked);
    }
}
