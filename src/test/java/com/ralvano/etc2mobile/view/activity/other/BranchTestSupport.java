package com.ralvano.etc2mobile.view.activity.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what the rows of a list show, for the branch tests. */
final class BranchTestSupport {

    private BranchTestSupport() {
    }

    /** The texts each row of a list adapter shows, rows joined by "|" inside, one entry a row. */
    static List<String> rows(Adapter adapter, ViewGroup parent) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, parent)));
        }
        return rows;
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
