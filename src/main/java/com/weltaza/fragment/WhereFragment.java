/*
 * Answers a where-question with a random entry from where_array. setView loads the array and
 * applies the same input and button drawables as InfoFragment, and btnClick indexes that array, so
 * it relies on setView having run. The input is cleared after each answer and the exchange is
 * logged.
 */
package com.weltaza.fragment;

import com.weltaza.App;
import com.weltaza.R;

import java.util.Random;

public class WhereFragment extends BaseDataFragment {

    private String[] where;
    private int randSize;

    public static WhereFragment newInstance() {
        return new WhereFragment();
    }

    @Override
    void setView() {
        where = getResources().getStringArray(R.array.where_array);
        randSize = where.length;
        editText.setHint(getString(R.string.hint_where));
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.infometr_input));
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info));
        btnShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info));
        btnShareChat.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info));
        editText.setTextColor(getResources().getColor(R.color.question_color_info));
    }

    @Override
    void btnClick() {
        String result = where[getInfo()];

        String question = editText.getText().toString();
        // The prefix is the where hint with every "?" removed, followed by the question and one
        // "?", so the line ends with a single question mark and the answer follows on a new line.
        textResult.setText(getString(R.string.hint_where).replace("?", "") + " " + question + "?\n" + result);

        editText.setText("");

        // Logged under the full hint text, question marks included, unlike the displayed prefix.
        App.analyticUtils.sendEvent(getString(R.string.hint_where), question, result);
    }

    private int getInfo() {
        // Index in 0 to randSize-1; nextInt throws on an empty array.
        return new Random().nextInt(randSize);
    }
}
