/*
 * Asks each of the four question pages through Screens.ask. For each it checks the shape of the
 * answer, that the input field is cleared and that the analytics line is logged. The when page is
 * asked repeatedly until both kinds of answer have appeared. The empty question, the holiday hint
 * and the share text are covered as well.
 */
package com.weltaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.weltaza.activity.MainActivity;
import com.weltaza.fragment.CanIFragment;
import com.weltaza.fragment.InfoFragment;
import com.weltaza.fragment.WeltazaFragment;
import com.weltaza.fragment.WhereFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // Every test starts the app fresh and drops the start-up logs, so log checks see only what
        // the test itself did.
        activity = Screens.start();
        Screens.forgetLogs();
    }

    private List<String> array(int id) {
        return Arrays.asList(activity.getResources().getStringArray(id));
    }

    /**
     * Requires the text to begin with the echoed question and returns the rest; "Где купить
     * хлеб?\nX" gives "X".
     */
    private static String answerAfter(String prefix, String text) {
        assertTrue(text, text.startsWith(prefix));
        return text.substring(prefix.length());
    }

    @Test
    public void percentageAnswersTenToHundredAndClearsTheField() {
        View page = Screens.page(activity, InfoFragment.class);

        String text = Screens.ask(page, "я сдам экзамен");

        Matcher matcher = Pattern.compile("я сдам экзамен\nВероятность: (\\d+)%").matcher(text);
        assertTrue(text, matcher.matches());
        int percent = Integer.parseInt(matcher.group(1));
        // The answer must be a multiple of ten from 10 to 100, so 70 passes and 0 or 75 fail.
        assertTrue(text, percent >= 10 && percent <= 100 && percent % 10 == 0);
        assertEquals("", ((EditText) page.findViewById(R.id.edTxtWhen)).getText().toString());
        assertTrue(Screens.logged("Analytics").contains(
                "Вероятность: action=я сдам экзамен label=" + percent + "% value=0"));
    }

    @Test
    public void whenAnswersPhraseOrDateWithinTwoYears() throws Exception {
        View page = Screens.page(activity, WeltazaFragment.class);
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        // Formatting now and parsing it back gives today's midnight in the answer's own format, so
        // day differences come out whole.
        long today = format.parse(format.format(new Date())).getTime();
        boolean phrase = false;
        boolean date = false;

        // Answers are random, so up to 40 questions are asked; the loop stops once both a phrase
        // from data_i_array and a date have been seen.
        for (int i = 0; i < 40 && !(phrase && date); i++) {
            String answer = answerAfter("Когда я женюсь?\n", Screens.ask(page, "я женюсь"));
            if (array(R.array.data_i_array).contains(answer)) {
                phrase = true;
            } else {
                // An answer that is not in the phrase array must parse as a date, or parse throws
                // and fails the test.
                long days = TimeUnit.MILLISECONDS.toDays(format.parse(answer).getTime() - today);
                // An answer dated tomorrow gives 1; a past date gives a negative count and fails.
                assertTrue(answer, days >= 0 && days <= 761);
                date = true;
            }
        }

        assertTrue(phrase && date);
        // Only a prefix of the first analytics line is checked, because its label is the random
        // answer.
        assertTrue(Screens.logged("Analytics").get(0).startsWith("Когда action=я женюсь label="));
    }

    @Test
    public void whereAnswersFromWhereArrayWithHintAsPrefix() {
        View page = Screens.page(activity, WhereFragment.class);

        String answer = answerAfter("Где купить хлеб?\n", Screens.ask(page, "купить хлеб"));

        assertTrue(answer, array(R.array.where_array).contains(answer));
        assertEquals("", ((EditText) page.findViewById(R.id.edTxtWhen)).getText().toString());
        assertTrue(Screens.logged("Analytics").contains("Где? action=купить хлеб label=" + answer + " value=0"));
    }

    @Test
    public void canIAnswersFromCanIArray() {
        View page = Screens.page(activity, CanIFragment.class);

        String answer = answerAfter("Можно ли спать?\n", Screens.ask(page, "спать"));

        assertTrue(answer, array(R.array.can_i_array).contains(answer));
        assertEquals("", ((EditText) page.findViewById(R.id.edTxtWhen)).getText().toString());
        assertTrue(Screens.logged("Analytics").contains("Можно ли action=спать label=" + answer + " value=0"));
    }

    @Test
    public void emptyQuestionGivesNoAnswerNoLogAndNoAd() {
        View page = Screens.page(activity, CanIFragment.class);

        assertEquals("", Screens.ask(page, ""));

        // An empty question stops before both the analytics event and the interstitial request.
        assertTrue(Screens.logged("Analytics").isEmpty());
        assertTrue(Screens.logged("AdStandIn").isEmpty());
    }

    @Test
    public void holidayWordShowsHintThatOpensHolidayApp() {
        View page = Screens.page(activity, InfoFragment.class);
        View hint = page.findViewById(R.id.txtHolidayToday);

        // A question without a holiday word keeps the hint hidden, and one mentioning the new year
        // shows it.
        Screens.ask(page, "будет ли дождь");
        assertEquals(View.GONE, hint.getVisibility());
        Screens.ask(page, "Новый год будет весёлым");
        assertEquals(View.VISIBLE, hint.getVisibility());

        hint.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.holidaytoday", market.getDataString());
        assertTrue(Screens.logged("Analytics").contains("ad action=holiday_today label= value=0"));
    }

    @Test
    public void shareOffersStoreLinkAloneThenWithTheAnswer() {
        View page = Screens.page(activity, WhereFragment.class);
        String link = "https://play.google.com/store/apps/details?id=com.weltaza";

        page.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent empty = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Before any question, the share text is the empty response, a space and the store link.
        assertEquals(" " + link, empty.getStringExtra(Intent.EXTRA_TEXT));

        String text = Screens.ask(page, "мои ключи");
        page.findViewById(R.id.btnShare).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // After a question, the full response, question and answer together, comes before the
        // space and the link.
        assertEquals(text + " " + link, shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
