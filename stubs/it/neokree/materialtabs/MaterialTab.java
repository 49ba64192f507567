// Working replacement for the tab bar library (not served here): one tab, shown as its text.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaterialTab {

    final TextView view;
    MaterialTabListener listener;
    private int position;

    MaterialTab(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        setSelected(false);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setSelected(boolean selected) {
        view.setSelected(selected);
        view.setTextColor(selected ? Color.WHITE : Color.BLACK);
        view.setBackgroundColor(selected ? Color.rgb(21, 101, 192) : Color.rgb(224, 224, 224));
    }
}
