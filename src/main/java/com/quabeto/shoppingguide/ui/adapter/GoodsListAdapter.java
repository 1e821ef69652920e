package com.quabeto.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' adapter: picture, title, price, coupon and sales of each goods.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    protected final List<GoodsBean> data = new ArrayList<>();

    public void setData(List<GoodsBean> list) {
        data.clear();
        data.addAll(list);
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
    public void onBindViewHolder(Holder holder, int position) {
        GoodsBean goods = data.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(String.format("¥%.1f", goods.getPrice()));
        holder.coupon.setText("¥" + goods.getCoupon() + " off");
        holder.sales.setText(goods.isInvalid() ? "Expired" : goods.getSales() + " sold");
        Glide.with(holder.itemView.getContext()).load(goods.getPic()).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title, price, coupon, sales;

        Holder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
