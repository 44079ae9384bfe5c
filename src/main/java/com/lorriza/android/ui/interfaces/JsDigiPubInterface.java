/*
 * Two-way bridge between Java and a page in a WebView. JsDigiInjection is script text to evaluate
 * in the page. Its setActivity, setScore, setPage and setContents functions pass a JSON string to
 * this object's bridge methods. Its start, startMissionMode, startAssignmentMode and navigateTo
 * functions post action payloads with window.postMessage. The bridge methods pass values on to the
 * single DigiPubListener given at construction, and requestPage builds a one-off read request.
 */
package com.lorriza.android.ui.interfaces;

import android.webkit.JavascriptInterface;

import com.lorriza.android.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsDigiPubInterface {
    private static final String TAG = "JsDigiPubInterface";
    /**
     * Must match the identifier the injected script calls, JAVASCRIPT_OBJECT; if only one of them
     * changes, the script calls an undefined object.
     */
    public final String JsObjectName = "JAVASCRIPT_OBJECT";
    /**
     * Some functions are joined with no separator, as in "}function", which is still valid
     * JavaScript because a function declaration ends at its closing brace.
     */
    public final String JsDigiInjection = "//set current activity\n" +
            "function setActivity(payload) {\n" +
            "    JAVASCRIPT_OBJECT.sendActivity(JSON.stringify(payload));\n" +
            "}\n" +
            "\n" +
            "//set score\n" +
            "function setScore(payload) {\n" +
            "    JAVASCRIPT_OBJECT.sendScore(JSON.stringify(payload));\n" +
            "}\n" +
            "\n" +
            "//set Page\n" +
            "function setPage(payload) {\n" +
            "    JAVASCRIPT_OBJECT.sendPage(JSON.stringify(payload));\n" +
            "}\n" +
            "\n" +
            "//set contents\n" +
            "function setContents(payload) {\n" +
            "    JAVASCRIPT_OBJECT.sendContents(JSON.stringify(payload));\n" +
            "}function start() { \n" +
            "          var payload = {\n" +
            "           \"action\": \"fireEvent\",\n" +
            "           \"eventType\": \"read\"\n" +
            "          }\n" +
            "          window.postMessage(JSON.stringify(payload), '*');\n" +
            " }\n" +
            "function startMissionMode(missionParameters) { \n" +
            "         var payload = {\n" +
            "         \"action\": \"loadPage\",\n" +
            "         \"eventType\": \"mission\",\n" +
            "         \"activities\": missionParameters\n" +
            "         }\n" +
            "          window.postMessage(JSON.stringify(payload), '*');\n" +
            "}function startAssignmentMode(assignmentParam) { \n" +
            "         var payload = {\n" +
            "         \"action\": \"loadPage\",\n" +
            "         \"eventType\": \"mission\",\n" +
            "         \"activities\": assignmentParam\n" +
            "         }\n" +
            "         window.postMessage(JSON.stringify(payload), '*');\n" +
            "}function navigateTo(itemId)\n" +
            "\t\t{\n" +
            "\t\t\t\tvar payload = JSON.stringify({\n" +
            "\t\t\t\t\"action\"     : \"fireEvent\",\n" +
            "\t\t        \"eventType\"  : \"read\",\n" +
            "\t\t        \"activities\" : [itemId]\n" +
            "\t\t\t\t});\n" +
            "\t\t        window.postMessage(payload, \"*\");\n" +
            "\t\t        JAVASCRIPT_OBJECT.navigateTo(JSON.stringify(itemId));\n" +
            "\t\t}";

    private DigiPubListener mCheckCallback;

    /**
     * The activityId text goes into the array literal as it is, so 42 produces "activities": [42].
     * A string id must already carry its own quotes to stay valid JavaScript.
     */
    public String requestPage(String activityId) {
        return "var payload = {" + "\"action\": \"fireEvent\"," + "\"eventType\": \"read\"," + "\"activities\": ["
                + activityId + "]} \n"
                + "window.postMessage(JSON.stringify(payload),'*');";
    }

    /**
     * Receives the values that the page's setActivity, setContents, setPage and setScore functions
     * send through the bridge methods below.
     */
    public interface DigiPubListener {
        void onSetActivity(String activityID);

        void onSetContents(String contentsID);

        void onSetPage(String pageID);

        void onSetScore(String score, String answers);
    }

    public JsDigiPubInterface(DigiPubListener digiPubListener) {
        // Each bridge method calls this listener without a null check, so a non-null listener is
        // required.
        this.mCheckCallback = digiPubListener;
    }

    /**
     * WebView calls bridge methods on its own background thread, not the main thread, so listener
     * code that touches views must move to the main thread.
     */
    @JavascriptInterface
    public void sendActivity(String currentActivity) {
        mCheckCallback.onSetActivity(currentActivity);
    }

    /**
     * Takes setScore's payload as JSON with "score" and "answers" keys, as the ePub bridge does.
     * Malformed text or a missing key is logged and dropped.
     */
    @JavascriptInterface
    public void sendScore(String scoreJson) {
        try {
            JSONObject jsonObject = new JSONObject(scoreJson);
            // For example, {"score":"80","answers":"[]"} delivers "80" and "[]" to onSetScore.
            mCheckCallback.onSetScore(jsonObject.getString("score"), jsonObject.getString("answers"));
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing JSON: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void sendContents(String contents) {
        mCheckCallback.onSetContents(contents);
    }

    @JavascriptInterface
    public void sendPage(String pageId) {
        mCheckCallback.onSetPage(pageId);
        Log.d(TAG, pageId);
    }

    @JavascriptInterface
    public void navigateTo(Integer activityID) {
        // Only logs; the injected navigateTo has already done the page navigation with postMessage
        // before it calls this method.
        Log.d(TAG, "navigateTo: the callback was called!" + "Activity ID:" + activityID);
    }
}
