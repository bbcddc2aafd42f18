/*
 * RecyclerView that trades places with a blank-slate view. Whenever the adapter is set or reports
 * a full data change, it shows exactly one of the two, depending on whether the adapter has items.
 * setBlankSlateView must be called before setAdapter, since the check uses that view at once.
 */
package com.welnevan.bklbe.RecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewEmptySupport extends RecyclerView {
    View blankSlateView;

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlankSlateView(View blankSlateView) {
        this.blankSlateView = blankSlateView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Only onChanged is overridden, so range notices such as notifyItemRemoved leave
        // visibility as it was; notifyDataSetChanged updates it.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkIfEmpty();
            }
        });
        checkIfEmpty();
    }

    void checkIfEmpty() {
        boolean empty = getAdapter().getItemCount() == 0;
        blankSlateView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
