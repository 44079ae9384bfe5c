/*
 * Bridge between an ePub page in a WebView and Java. JsScriptInjection adds a document click
 * handler: a check click reads the shown score, serialises the quiz selections and passes both to
 * saveScoreFromWebView. The same script defines setGesturesEnabled and setScrollingEnabled, which
 * forward to the Java methods of the same name. jsInjectAnswers and jsShowAnswersInjection are
 * separate fragments that restore saved selections and reveal answers. Values arrive on WebView's
 * bridge thread and go to the CheckExerciseListener and JsEpubObserver given at construction.
 */
package com.lorriza.android.ui.interfaces;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorriza.android.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsEpubInterface {
    private static final String TAG = "JsEpubInterface";
    /**
     * Must match the name the injected scripts call, JsObject, for the bridge methods to be
     * reached.
     */
    public final String JsObjName = "JsObject";
    /**
     * acceptMyScore allows one score per attempt: a check click sends the score and sets it false,
     * and only a clear-answers or try-again click sets it true again. The score comes from the
     * first 'score' element inside the first 'qaa-set-results-rw' element if one exists, otherwise
     * from the first 'score' element in the document. The '%' is removed, so "75%" is sent as
     * "75".
     */
    public final String JsScriptInjection ="var acceptMyScore = true;" +
            "document.addEventListener('click', function(e) {\n" +
            "if ((e.target.className === 'check' || e.target.className === 'qaa-set-check') && acceptMyScore){\n" +
            " var scoreClasses = document.getElementsByClassName('qaa-set-results-rw');\n" +
            "                          if(scoreClasses.length == 0) {\n" +
            "                          scoreClasses = document.getElementsByClassName('score');\n" +
            "                          }else{\n" +
            "                          scoreClasses = scoreClasses[0].getElementsByClassName('score');\n" +
            "                          }\n" +
            "                          var MyScore = scoreClasses[0].innerHTML.replace('%', '');\n" +
            "                          var answers = JSON.stringify(AIE.Qaa.userSelectionMap);\n" +
            "                           var scoreJson = JSON.stringify({\n" +
            "                                                         \"score\" : MyScore,\n" +
            "                                                         \"answers\" : answers\n" +
            "                          });\n" +
            "                          JsObject.saveScoreFromWebView(scoreJson);\n" +
            "                          acceptMyScore = false;\n" +
            "                          } \n" +
            "                          if ((e.target.className === 'clear-answers' || e.target.className === 'qaa-set-clear-answers') && !acceptMyScore) {\n" +
            "                          acceptMyScore = true; \n" +
            "                          } \n" +
            "                          if ((e.target.className === 'try-again' || e.target.className === 'qaa-set-try-again') && !acceptMyScore) { \n" +
            "                          acceptMyScore = true; \n" +
            "                          } \n" +
            "                          });\n" +
            "function setGesturesEnabled(bool) {\n" +
            "console.log(\"setGesturesEnabled called with: \" + bool);\n" +
            "    var json = JSON.stringify({\n" +
            "        \"is_enabled\" : bool\n" +
            "    });\n" +
            "    JsObject.setGesturesEnabled(bool);\n" +
            "}\n" +
            "function setScrollingEnabled(bool) {\n" +
            "console.log(\"setScrollingEnabled called with: \" + bool);\n" +
            "    var json = JSON.stringify({\n" +
            "        \"is_enabled\" : bool\n" +
            "    });\n" +
            "    JsObject.setScrollingEnabled(bool);\n" +
            "}";

    /**
     * Needs a page variable answersString holding JSON before it runs. It replaces
     * AIE.Qaa.userSelectionMap with the parsed object and then calls LocalStorageDataLoader.init.
     */
    public final String jsInjectAnswers = "const answers = JSON.parse(answersString);\n" +
            "console.log('answers:', answers);\n" +
            "AIE.Qaa.userSelectionMap = answers;\n" +
            "AIE.Qaa.LocalStorageDataLoader.init();";

    /**
     * Calls showAnswers on every element with class 'qaa-rw'; if there are none, nothing happens.
     */
    public final String jsShowAnswersInjection = "var elements = document.getElementsByClassName('qaa-rw');\n" +
            "console.log('elements:', elements);\n" +
            "for (var i = 0; i < elements.length; i++) {\n" +
            "    AIE.Qaa.CustomFeature.showAnswers(elements[i]);\n" +
            "}";

    private CheckExerciseListener mCheckCallback;

    private ShowAnswersListener showAnswersCallback;

    private JsEpubObserver jsEpubObserver;

    /**
     * answers is itself a JSON string, because the page stringifies userSelectionMap before
     * wrapping it together with the score.
     */
    public interface CheckExerciseListener {
        void onCheckExercise(String score, String answers);
    }

    public interface ShowAnswersListener {
        void showAnswers(WebView epubWebView, String answers, int answersType);
    }

    /**
     * The check listener and the observer are later called without null checks, so both must be
     * non-null.
     */
    public JsEpubInterface(CheckExerciseListener checkListener, ShowAnswersListener showAnswersListener, JsEpubObserver jsEpubObserver) {
        this.mCheckCallback = checkListener;
        this.showAnswersCallback = showAnswersListener;
        this.jsEpubObserver = jsEpubObserver;
    }

    @JavascriptInterface
    public void saveScoreFromWebView(String scoreJson) {
        try {
            JSONObject jsonObject = new JSONObject(scoreJson);
            // For example, {"score":"75","answers":"{}"} gives score "75" and answers "{}". A
            // missing key throws here, so the listener is not called.
            String score = jsonObject.getString("score");
            String answers = jsonObject.getString("answers");
            mCheckCallback.onCheckExercise(score, answers);
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing JSON: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void setGesturesEnabled(boolean bool) {
        // Called by the page's setGesturesEnabled function; the flag is passed on unchanged.
        jsEpubObserver.onGesturesEnabled(bool);
    }

    @JavascriptInterface
    public void setScrollingEnabled(boolean bool) {
        jsEpubObserver.onScrollingEnabled(bool);
    }
}
