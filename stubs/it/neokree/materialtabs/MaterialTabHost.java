// Working replacement for the tab bar library (not served here): a row of tabs; a tap tells the
// tab's listener, while setSelectedNavigationItem only marks a tab selected.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

    private final List<MaterialTab> tabs = new ArrayList<>();
    private int selected;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.setPosition(tabs.size());
        tab.setSelected(tabs.size() == selected);
        tabs.add(tab);
        tab.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tab.getPosition() == selected) {
                    tab.listener.onTabReselected(tab);
                    return;
                }
                MaterialTab left = tabs.get(selected);
                setSelectedNavigationItem(tab.getPosition());
                left.listener.onTabUnselected(left);
                tab.listener.onTabSelected(tab);
            }
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        for (MaterialTab tab : tabs) {
            tab.setSelected(tab.getPosition() == position);
        }
    }
}
