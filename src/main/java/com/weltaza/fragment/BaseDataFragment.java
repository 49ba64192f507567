/*
 * Shared screen for the question-and-answer tabs. It inflates one layout and binds its views, then
 * leaves styling to setView and answer generation to btnClick in each subclass. onCreateView binds
 * the protected view fields before it calls setView, so subclasses can use them there. The send
 * button calls btnClick for non-empty input, passes the input's words to MainActivity.ad as ad
 * keywords, and reveals the holiday link when the question contains a listed phrase. The share
 * buttons forward the current answer text to a share chooser or to ChatActivity.
 */
package com.weltaza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltaza.App;
import com.weltaza.R;
import com.weltaza.activity.MainActivity;
import com.weltaza.friendlychat.ChatActivity;

import java.util.LinkedList;

public abstract class BaseDataFragment extends Fragment {

    /**
     * Lowercase phrases matched as plain substrings of the lowercased question, so they also match
     * inside longer words.
     */
    private LinkedList<String> holidays;
    /**
     * Host activity captured in onCreate, which runs before onCreateView, and used to start the
     * share and chat intents.
     */
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        holidays = new LinkedList<>();
        holidays.add("новый год");
        holidays.add("день рождения");
        holidays.add("день");
        holidays.add("праздник");
    }

    /**
     * Logs the text, then opens a plain-text share chooser whose body is the text, a space and a
     * fixed store link. With empty text the body is a single space followed by the link.
     */
    protected void share(String text) {
        App.analyticUtils.sendEvent("share", text, "");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        shareIntent.putExtra(Intent.EXTRA_TEXT, text + " " + "https://play.google.com/store/apps/details?id=com.weltaza");

        activity.startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    protected Button btnShareChat;
    protected Button button;
    protected TextView textResult;
    protected EditText editText;
    protected ImageButton btnShare;
    protected TextView txtHolidayToday;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weltaza_fragment, container, false);
        txtHolidayToday = view.findViewById(R.id.txtHolidayToday);

        SpannableString content = new SpannableString("Узнай какой сегодня праздник! :-)");

        // The underline covers the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        txtHolidayToday.setText(content);

        btnShareChat = view.findViewById(R.id.btnShareChat);

        editText = view.findViewById(R.id.edTxtWhen);
        button = view.findViewById(R.id.btnSend);
        textResult = view.findViewById(R.id.txtViewResponse);
        btnShare = view.findViewById(R.id.btnShare);


        // Runs only after every view field above is bound; subclasses style those views here and
        // load the data btnClick needs.
        setView();

        btnShareChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a non-empty answer, ChatActivity receives it as the "text" extra; otherwise
                // it opens with no extra.
                if (!TextUtils.isEmpty(textResult.getText().toString())) {
                    String text = textResult.getText().toString();
                    startActivity(new Intent(activity, ChatActivity.class).putExtra("text", text));
                } else {
                    startActivity(new Intent(activity, ChatActivity.class));
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input does nothing: no answer, no ad request and no holiday check.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    String question = editText.getText().toString();
                    // btnClick clears editText, so the question is read before this call and used
                    // after it.
                    btnClick();

                    // Splits on runs of whitespace, so "a  b c" gives [a, b, c]; a leading space
                    // gives an empty first keyword.
                    String[] keywords = question.split("\\s+");
                    ((MainActivity) getActivity()).ad(keywords);

                    // Each listed phrase found in the question makes the link visible; nothing
                    // here hides it again.
                    for (String holiday : holidays) {
                        if (question.toLowerCase().contains(holiday)) {
                            txtHolidayToday.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        txtHolidayToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the click, then opens a market URI for another package.
                App.analyticUtils.sendEvent("ad", "holiday_today", "");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=com.holidaytoday"));
                startActivity(i);
            }
        });


        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty answer shares an empty string, so the body still carries the
                // link.
                if (!TextUtils.isEmpty(textResult.getText())) {
                    share(textResult.getText().toString());
                } else {
                    share("");
                }

            }
        });


        return view;
    }

    /**
     * Called from onCreateView once the views are bound.
     */
    abstract void setView();

    /**
     * Called on send only for non-empty input, before that input is split into ad keywords.
     */
    abstract void btnClick();
}
