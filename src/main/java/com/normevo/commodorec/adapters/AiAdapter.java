/*
 * Binds each AIChat to one layout that holds both bubbles; ChatHolder.bind shows the side that
 * matches isSent and fills and styles only that bubble's text. The holder is also used for the
 * chat lines of AiChatAdapter, so both lists draw lines the same way. The list is only read here,
 * and a null list counts as empty.
 */
package com.normevo.commodorec.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.ai.AIChat;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The assistant conversation: the member's lines on the right, the assistant's on the left. The
 * list is the caller's own, so lines it adds show after a notify call.
 */
public class AiAdapter extends RecyclerView.Adapter<AiAdapter.ChatHolder> {
    private final Context context;
    private final ArrayList<AIChat> chats;
    private final View.OnClickListener listener;

    public AiAdapter(Context context, ArrayList<AIChat> chats, View.OnClickListener listener) {
        this.context = context;
        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return chats != null ? chats.size() : 0;
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ai_chat, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        try {
            // A failing line is logged and the remaining rows still bind.
            holder.bind(chats.get(position));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows one line in the bubble of its side and hides the other bubble.
     */
    static class ChatHolder extends RecyclerView.ViewHolder {
        LinearLayout linSent;
        LinearLayout linReceived;
        TextView txtSent;
        TextView txtReceived;

        ChatHolder(View view) {
            super(view);
            linSent = view.findViewById(R.id.linSent);
            linReceived = view.findViewById(R.id.linReceived);
            txtSent = view.findViewById(R.id.txtSent);
            txtReceived = view.findViewById(R.id.txtReceived);
        }

        void bind(AIChat chat) {
            // Both bubbles get a visibility on every bind, because a recycled holder may last have
            // shown the other side.
            linSent.setVisibility(chat.isSent() ? View.VISIBLE : View.GONE);
            linReceived.setVisibility(chat.isSent() ? View.GONE : View.VISIBLE);
            TextView text = chat.isSent() ? txtSent : txtReceived;
            text.setText(chat.getMessage());
            // The text style is applied to the visible bubble only, each time it is bound.
            BaseApplication.themeManager.applyB1TextStyle(text);
        }
    }
}
