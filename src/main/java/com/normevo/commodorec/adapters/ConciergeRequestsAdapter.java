/*
 * Lists concierge requests in a RecyclerView, showing each request's message and a "Status: " line
 * above a themed divider. Every row's whole item view gets the one click listener passed in, and
 * no tag is set, so the listener receives only the row view.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.conciergerequests.ConciergeRequest;

import java.util.List;

public class ConciergeRequestsAdapter extends RecyclerView.Adapter<ConciergeRequestsAdapter.ConciergeRequestsHolder> {
    /**
     * Overwritten on every bind, so it holds the request of the row bound most recently, not a
     * selected one.
     */
    ConciergeRequest conciergeRequest;
    private List<ConciergeRequest> conciergeRequests;
    private Context mContext;
    View.OnClickListener listener;


    public ConciergeRequestsAdapter(Context context, List<ConciergeRequest> conciergeRequests, View.OnClickListener listener) {
        this.conciergeRequests = conciergeRequests;
        this.mContext = context;
        this.listener = listener;
    }

    private String getImageUrl(ConciergeRequest conciergeRequest) {
        String imageUrl = null;

        return imageUrl;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return conciergeRequests != null ? conciergeRequests.size() : 0;
    }

    @Override
    public void onBindViewHolder(ConciergeRequestsHolder holder, int position) {
        this.conciergeRequest = conciergeRequests.get(position);
        holder.txtConciergeRequestInfo.setText(conciergeRequest.getConciergeMessage());
        // The status text is prefixed here, e.g. a lifecycle text of "Open" shows as "Status:
        // Open".
        holder.txtStatus.setText("Status: " + conciergeRequest.getLifeCycleStatusText());

        // The divider color is applied on each bind rather than once in the holder.
        BaseApplication.themeManager.applyDividerColor(holder.viewDivider);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public ConciergeRequestsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_concierge_requests, null);
        return new ConciergeRequestsHolder(view);
    }

    public class ConciergeRequestsHolder extends RecyclerView.ViewHolder {
        AnyTextView txtConciergeRequestInfo, txtStatus;
        View viewDivider;
        ImageView imgActivityType;

        /**
         * Looks up the row's views once per inflated row, so binding does no view searches.
         */
        public ConciergeRequestsHolder(View itemView) {
            super(itemView);
            txtConciergeRequestInfo = itemView.findViewById(R.id.txtConciergeRequestInfo);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgActivityType = itemView.findViewById(R.id.imgActivityType);
            viewDivider = itemView.findViewById(R.id.viewDivider);
        }
    }
}
