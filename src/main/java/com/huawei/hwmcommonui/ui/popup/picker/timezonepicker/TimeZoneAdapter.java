/*
 * Shows a list of time zone names, one CheckedTextView row per name, with checkedPos marking the
 * row that carries the checked drawable. setCheckedAtPosition only stores the new index; rows
 * already on screen keep their old mark until the list redraws, for example after
 * notifyDataSetChanged.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.List;

/**
 * Rows of time zone names with a check mark on the chosen one.
 */
public class TimeZoneAdapter extends BaseAdapter {
    private final Context context;

    private final List<String> names;

    /**
     * A position outside the list marks no row.
     */
    private int checkedPos;

    public TimeZoneAdapter(Context context, List<String> names, int checkedPos) {
        this.context = context;
        this.names = names;
        this.checkedPos = checkedPos;
    }

    public void setCheckedAtPosition(int position) {
        checkedPos = position;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled CheckedTextView is reused, and anything else is replaced by a new one.
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        int padding = DensityUtil.dp2px(16);
        view.setPadding(padding, padding, padding, padding);
        // Both the drawable and the checked state are set on every bind, because a recycled row
        // still carries its previous row's mark.
        view.setCheckMarkDrawable(position == checkedPos ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        view.setText(names.get(position));
        view.setChecked(position == checkedPos);
        return view;
    }
}
