/*
 * Answers a question with a random entry from the can_i_array resource. setView loads the array
 * and its length and applies this tab's colours and drawables; btnClick indexes that array, so it
 * relies on setView having run. The answer is shown under the prefixed question, then the input is
 * cleared and the question and answer are logged.
 */
package com.weltaza.fragment;

import com.weltaza.App;
import com.weltaza.R;

import java.util.Random;

public class CanIFragment extends BaseDataFragment {

    private String[] can;
    private int randSize;


    public static CanIFragment newInstance() {
        return new CanIFragment();
    }

    @Override
    void setView() {
        can = getResources().getStringArray(R.array.can_i_array);
        randSize = can.length;
        editText.setHint(getString(R.string.hint_when_can));
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.can_input));
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_can));
        btnShare.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_can));
        editText.setTextColor(getResources().getColor(R.color.question_color_can));
        btnShareChat.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_can));
    }

    @Override
    void btnClick() {
        String result = can[getInfo()];

        String question = editText.getText().toString();
        // The can label, a space, the question and "?" are shown, with the answer on the next
        // line.
        textResult.setText(getString(R.string.can) + " " + question + "?\n" + result);

        editText.setText("");

        App.analyticUtils.sendEvent(getString(R.string.can), question, result);
    }

    private int getInfo() {
        // A new Random on each call gives an index in 0 to randSize-1, for example 0 to 4 for five
        // entries; an empty array makes nextInt throw.
        return new Random().nextInt(randSize);
    }
}
