/*
 * Answers a when-question with either a random phrase from data_i_array or a random future date
 * formatted in the default locale. setView loads the array and styles the views, so it must run
 * before btnClick. On each click, getInfo picks one of the two sources.
 */
package com.weltaza.fragment;

import com.weltaza.App;
import com.weltaza.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class WeltazaFragment extends BaseDataFragment {

    private String[] dateArray;
    private int randSize;
    /**
     * Exclusive bound for the random day offset, so dates fall 0 to 761 days after the current
     * day.
     */
    private final int twoYears = 762;

    public static WeltazaFragment newInstance() {
        return new WeltazaFragment();
    }

    @Override
    void setView() {
        editText.setHint(getString(R.string.hint_when_data));
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.input));
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_send));
        btnShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_send));
        btnShareChat.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_send));

        dateArray = getResources().getStringArray(R.array.data_i_array);
        randSize = dateArray.length;

        editText.setTextColor(getResources().getColor(R.color.question_color));

    }

    @Override
    void btnClick() {
        String result = getInfo();
        String question = editText.getText().toString();
        textResult.setText(getString(R.string.when) + " " + question + "?\n" + result);

        editText.setText("");

        App.analyticUtils.sendEvent(getString(R.string.when), question, result);
    }

    private String getInfo() {
        String result;
        // nextInt(2) gives 0 or 1 with equal chance: 0 takes an array phrase, 1 a date.
        switch (new Random().nextInt(2)) {
            case 0:
                result = getArray();
                break;
            case 1:
                result = getRandDate();
                break;
            default:
                result = getRandDate();
                break;
        }
        return result;
    }

    private String getRandDate() {
        // Two-digit day, full month name in the device locale, and year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        int days = new Random().nextInt(twoYears);
        // Adds 0 to 761 days to the current moment; add carries into month and year, so an offset
        // past the month's end lands in a later month.
        calendar.add(Calendar.DATE, days);
        return sdf.format(calendar.getTime());
    }

    private String getArray() {
        // Uniform index in 0 to randSize-1; an empty array makes nextInt throw.
        return dateArray[new Random().nextInt(randSize)];
    }
}
