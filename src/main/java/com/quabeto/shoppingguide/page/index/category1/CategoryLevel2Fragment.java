/*
 * Shows a list of CategoryLevel2 items in a three-column grid. newInstance stores the page's
 * CategoryLevel2Base in the arguments, inflateLayout reads the items back from it, and initViews
 * sets up the grid and an inline adapter over those items. One item layout serves every type, and
 * bind shows or hides its picture and title by type. inflateLayout must run before initViews,
 * because both the span lookup and the adapter read items.
 */
package com.quabeto.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.quabeto.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.quabeto.shoppingguide.ui.fragment.base.BaseFragment;
import com.quabeto.shoppingguide.util.common.DensityUtil;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

/**
 * The level-2 page of one level-1 category: its title (item type 4), banner picture (2) and
 * sub-classes (1, three a row); a tap opens what the item's jump names.
 */
public class CategoryLevel2Fragment extends BaseFragment {
    /**
     * Set in inflateLayout from the arguments; every position the grid asks for indexes this list.
     */
    private List<CategoryLevel2> items;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base level2Base) {
        Bundle args = new Bundle();
        // Passed as a Serializable argument, so the fragment can be recreated with it.
        args.putSerializable("level2", level2Base);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        items = ((CategoryLevel2Base) getArguments().getSerializable("level2")).getCategoryLevel2();
    }

    @Override
    protected void initViews() {
        // The inflated layout's root is itself the RecyclerView.
        RecyclerView recycler = (RecyclerView) rootView;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 takes one of three spans, so three sub-classes share a row; every other
                // type spans all three. A title, a banner, then sub-classes a, b, c, d give rows:
                // title, banner, a b c, d.
                return items.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A bare holder: bind looks the views up each time, since every type uses the same
                // layout.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_category_level2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CategoryLevel2 item = items.get(position);
                ImageView pic = (ImageView) holder.itemView.findViewById(R.id.img_category_level2);
                TextView title = (TextView) holder.itemView.findViewById(R.id.tv_category_level2);
                title.setText(item.getTitle());
                // The banner (2) hides the title and the title (4) hides the picture; a sub-class
                // (1) shows both.
                title.setVisibility(item.getItem_type() == 2 ? View.GONE : View.VISIBLE);
                pic.setVisibility(item.getItem_type() == 4 ? View.GONE : View.VISIBLE);
                // The height is set on every bind because holders are reused across types: 90 dp
                // for the banner, 50 dp otherwise.
                pic.getLayoutParams().height = DensityUtil.dp2px(item.getItem_type() == 2 ? 90 : 50);
                if (item.getItem_type() != 4) {
                    // Type 4 is skipped, so no picture loads into its hidden view.
                    Glide.with(getContext()).load(item.getPic()).into(pic);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's title goes along with its jump type and value.
                        IntentNavigator.open(activity, item.getJump_type(), item.getJump_value(), item.getTitle());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
