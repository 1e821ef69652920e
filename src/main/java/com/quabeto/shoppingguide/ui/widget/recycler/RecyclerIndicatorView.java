/*
 * The selected index lives in a field that the pager listener writes and the adapter reads. A page
 * change stores the position, rebinds every row so only that row is marked, and scrolls the row
 * into view. Until setViewPager runs the view has no adapter, and after it the rounds list is read
 * again on each bind.
 */
package com.quabeto.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * The flash-sale rounds as a horizontal indicator tied to a pager: each round's time and status; a tap
 * selects its page, the selected page's round is highlighted and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {
    /**
     * Labels indexed by a round's status, so only statuses 0, 1 and 2 map to a label; any other
     * value throws ArrayIndexOutOfBoundsException while binding.
     */
    private static final String[] STATUS = {"Ended", "On now", "Upcoming"};
    /**
     * Adapter position of the highlighted round; 0 until the pager reports its first page change.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounds run left to right in a single scrolling row.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(final ViewPager pager, final List<RushBuyRoundBean> rounds) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // Rebinding all rows is what moves the highlight, since each bind compares its
                // position with selected.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                TextView time = (TextView) holder.itemView.findViewById(R.id.tv_ddq_round_time);
                TextView status = (TextView) holder.itemView.findViewById(R.id.tv_ddq_round_status);
                time.setText(rounds.get(position).getRound_show());
                status.setText(STATUS[rounds.get(position).getStatus()]);
                // Rows rebound later recompute this, so the mark never lingers on an old row.
                holder.itemView.setSelected(position == selected);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only changes the pager; the highlight then follows through the
                        // page listener above.
                        pager.setCurrentItem(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
    }
}
