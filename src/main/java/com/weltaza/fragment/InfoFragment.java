/*
 * Answers any question with a random percentage. setView only applies the hint, colours and
 * drawables. btnClick shows the question, a result label and the percentage, clears the input and
 * logs the exchange.
 */
package com.weltaza.fragment;

import com.weltaza.App;
import com.weltaza.R;

import java.util.Random;

public class InfoFragment extends BaseDataFragment {

    @Override
    void setView() {
        editText.setHint(getString(R.string.hint_when_info));
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.infometr_input));
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info));
        btnShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info));
        btnShareChat.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_info));
        editText.setTextColor(getResources().getColor(R.color.question_color_info));
    }

    @Override
    void btnClick() {
        String result = getInfo() + "%";

        String question = editText.getText().toString();

        // Reads editText again; it matches question because the input is cleared only afterwards.
        textResult.setText(editText.getText().toString() + "\n" + getString(R.string.info_result) + " " + result);

        editText.setText("");

        App.analyticUtils.sendEvent(getString(R.string.info_result), question, result);
    }

    private int getInfo() {
        // nextInt(10) gives 0 to 9, so the result runs from (0+1)*10 = 10 to (9+1)*10 = 100 in
        // steps of ten.
        return (new Random().nextInt(10) + 1) * 10;
    }

    public static InfoFragment newInstance() {
        return new InfoFragment();

    }
}
