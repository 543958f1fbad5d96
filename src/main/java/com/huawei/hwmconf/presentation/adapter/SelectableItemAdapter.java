/*
 * Shows a list of icon-and-text rows in which at most one row carries a visible check mark. A
 * click only reports the holder's current adapter position to the listener and does not move the
 * check, so the caller decides and then calls setSelectedPosition. selectedPosition starts at -1,
 * meaning no check, and is kept when updateDataList replaces the rows.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.SelectableItemViewHolder> {

    public interface OnItemSelectedListener {

        /**
         * 点击索引
         *
         * @param position 被点击项的位置
         */
        void onItemSelected(int position);
    }

    private Context context;
    private OnItemSelectedListener listener;

    private List<SelectableItemData> dataList = new ArrayList<>();

    /**
     * -1 means nothing is checked; any index outside the list shows no check, because
     * onBindViewHolder compares positions exactly.
     */
    private int selectedPosition = -1;

    public SelectableItemAdapter(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(OnItemSelectedListener listener)  {
        this.listener = listener;
    }

    @Override
    public SelectableItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final SelectableItemViewHolder holder = new SelectableItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.hwmconf_adapter_selectable_item, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is passed as is, so a click during a layout change can report
                // RecyclerView.NO_POSITION (-1).
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableItemViewHolder holder, int position) {
        SelectableItemData data = dataList.get(position);
        if (data == null) {
            return;
        }
        holder.text.setText(data.str);
        holder.image.setImageResource(data.drawableRes);
        // INVISIBLE rather than GONE keeps the check's space, so row text does not shift when the
        // selection moves.
        holder.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateDataList(List<? extends SelectableItemData> datas) {
        dataList.clear();
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only the old and new rows are refreshed, and only when each is in range; moving from 2 to 5
     * redraws rows 2 and 5, while -1 just clears the old check.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            notifyItemChanged(selectedPosition);
        }
    }

    public static class SelectableItemData {
        public int drawableRes;
        public String str;

        public SelectableItemData(int drawableRes, String str) {
            this.drawableRes = drawableRes;
            this.str = str;
        }
    }

    static class SelectableItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        TextView text;

        ImageView checkView;

        public SelectableItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.selectable_item_image);
            text = itemView.findViewById(R.id.selectable_item_text);
            checkView = itemView.findViewById(R.id.selectable_item_check);
        }
    }
}
