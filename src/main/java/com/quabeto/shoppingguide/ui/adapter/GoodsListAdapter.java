/*
 * Binds a list of GoodsBean to item_goods rows and can track a selection. setData replaces the
 * rows, and getData exposes them. The selected set keeps, across setData, only the goods still
 * present; it is emptied on each setSelectMode and changed through select, which redraws every
 * row. In select mode a row tap flips that goods and then runs the callback given to
 * setSelectMode.
 */
package com.quabeto.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The goods lists' adapter: picture, title, price, coupon and sales of each goods. In select mode each
 * goods has a check box, and a tap selects it.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    /**
     * Protected so subclasses can reach the rows; getData returns this same list, not a copy.
     */
    protected final List<GoodsBean> data = new ArrayList<>();
    /**
     * Membership rests on GoodsBean's equals and hashCode. getSelected returns this same set, so
     * edits made through it skip notifyDataSetChanged.
     */
    private final Set<GoodsBean> selected = new HashSet<>();
    private boolean selectMode;
    private Runnable onSelectionChanged;

    public void setSelectMode(boolean selectMode, Runnable onSelectionChanged) {
        this.selectMode = selectMode;
        this.onSelectionChanged = onSelectionChanged;
        selected.clear();
        notifyDataSetChanged();
    }

    public Set<GoodsBean> getSelected() {
        return selected;
    }

    public void select(Collection<GoodsBean> goods, boolean select) {
        if (select) {
            selected.addAll(goods);
        } else {
            selected.removeAll(goods);
        }
        notifyDataSetChanged();
    }

    public void setData(List<GoodsBean> list) {
        data.clear();
        data.addAll(list);
        // Drops selections for goods no longer listed, so after a reload getSelected holds only
        // goods that are still in the list.
        selected.retainAll(list);
        notifyDataSetChanged();
    }

    public List<GoodsBean> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        GoodsBean goods = data.get(position);
        holder.title.setText(goods.getTitle());
        // Example: a price of 12.5 shows as ¥12.5, and 12 shows as ¥12.0.
        holder.price.setText(String.format("¥%.1f", goods.getPrice()));
        holder.coupon.setText("¥" + goods.getCoupon() + " off");
        // An invalid goods shows "Expired" in place of its sales count.
        holder.sales.setText(goods.isInvalid() ? "Expired" : goods.getSales() + " sold");
        Glide.with(holder.itemView.getContext()).load(goods.getPic()).into(holder.pic);
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(goods));
        // Outside select mode the listener is cleared, so a recycled row loses any tap handler it
        // had earlier.
        holder.itemView.setOnClickListener(!selectMode ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from holder at click time, because it may have shifted
                // since the row was bound.
                GoodsBean goods = data.get(holder.getAdapterPosition());
                // Toggles the goods: one already selected is removed, any other is added.
                select(Collections.singleton(goods), !selected.contains(goods));
                onSelectionChanged.run();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title, price, coupon, sales;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            check = (CheckBox) itemView.findViewById(R.id.cb_goods_select);
        }
    }
}
