/*
 * Picks the row kind by the runtime type of each list entry: a Publishable becomes an event card,
 * and anything else is cast to AIChat and drawn by AiAdapter.ChatHolder with the chat layout. The
 * list is the caller's own and only read here; a null list counts as empty. An event card shows
 * the title, the date and a time range built from the start and end times, and is tapped as a
 * whole.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.dao.calendar.Publishable;
import com.normevo.commodorec.model.ai.AIChat;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The assistant chat with a buddy: lines of the conversation (AIChat) mixed with events shared into
 * it (Publishable). An event row carries its Publishable as tag and goes to the listener when
 * tapped.
 */
public class AiChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CHAT = 1;
    private static final int TYPE_EVENT = 2;

    private final Context context;
    private final ArrayList<Object> chats;
    private final View.OnClickListener listener;

    public AiChatAdapter(Context context, ArrayList<Object> chats, View.OnClickListener listener) {
        this.context = context;
        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return chats != null ? chats.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This test must match the casts in onBindViewHolder: an entry that is neither a
        // Publishable nor an AIChat fails its cast there, and the failure is caught and logged.
        return chats.get(position) instanceof Publishable ? TYPE_EVENT : TYPE_CHAT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EVENT) {
            return new EventHolder(inflater.inflate(R.layout.list_item_ai_event, parent, false));
        }
        // Chat lines reuse the holder and layout of AiAdapter, so they bind through its bind
        // method.
        return new AiAdapter.ChatHolder(inflater.inflate(R.layout.list_item_ai_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            Object item = chats.get(position);
            if (holder instanceof EventHolder) {
                Publishable event = (Publishable) item;
                EventHolder eventHolder = (EventHolder) holder;
                eventHolder.txtEventTitle.setText(event.getTitle());
                eventHolder.txtEventDate.setText(event.getDate());
                // Example: start "09:00" and end "10:00" give "09:00 - 10:00"; when either is
                // null, only the start time is shown, which may itself be null.
                eventHolder.txtEventTime.setText(event.getStartTime() != null && event.getEndTime() != null
                        ? event.getStartTime() + " - " + event.getEndTime() : event.getStartTime());
                // The whole card carries the event, so a tap anywhere on it reaches the listener
                // with that Publishable.
                eventHolder.itemView.setTag(event);
                eventHolder.itemView.setOnClickListener(listener);
                // Styles are applied on each bind rather than once in the holder.
                BaseApplication.themeManager.applyH2TextStyle(eventHolder.txtEventTitle);
                BaseApplication.themeManager.applyB1TextStyle(eventHolder.txtEventDate);
                BaseApplication.themeManager.applyB1TextStyle(eventHolder.txtEventTime);
            } else {
                ((AiAdapter.ChatHolder) holder).bind((AIChat) item);
            }
        } catch (Exception e) {
            // A failing row is logged and the others still bind.
            Utilities.log(e);
        }
    }

    static class EventHolder extends RecyclerView.ViewHolder {
        TextView txtEventTitle;
        TextView txtEventDate;
        TextView txtEventTime;

        EventHolder(View view) {
            super(view);
            txtEventTitle = view.findViewById(R.id.txtEventTitle);
            txtEventDate = view.findViewById(R.id.txtEventDate);
            txtEventTime = view.findViewById(R.id.txtEventTime);
        }
    }
}
