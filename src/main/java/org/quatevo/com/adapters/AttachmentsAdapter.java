/*
 * Lists attachments, each shown as a file name and an icon chosen by file type. On every bind the
 * attachment's file is classified by FileUtils.determineFileType, and the returned type string
 * picks a drawable. Only the cancel image in each row is clickable. Tapping it sends the adapter
 * position and the row's container view to the OnAttachmentClickedListener.
 */
package org.quatevo.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.quatevo.com.R;
import org.quatevo.com.model.events.Attachment;
import org.quatevo.com.utils.FileUtils;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.ViewHolder> {

    private Context context;
    private List<Attachment> attachmentList;
    private OnAttachmentClickedListener attachmentClickedListener;

    public AttachmentsAdapter(List<Attachment> attachmentList, Context context, OnAttachmentClickedListener attachmentClickedListener) {
        this.attachmentClickedListener = attachmentClickedListener;
        this.context = context;
        this.attachmentList = attachmentList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_attachment_layout, parent, false);
        return new ViewHolder(v, attachmentClickedListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is held by reference, so any change to it must be followed by a notify call on
        // this adapter.
        Attachment attachment = attachmentList.get(position);
        holder.fileNameTextView.setText(attachment.getFileName());

        String fileType = FileUtils.determineFileType(new File(attachment.getFileUri()));

        // The cases must match the exact strings FileUtils returns, including the spelling of the
        // unknown-type key.
        switch (fileType) {
            case "image_file_type":
                holder.thumbnailImageView.setImageResource(R.drawable.ic_action_image_file_light);
                break;

            case "audio_file_type":
                holder.thumbnailImageView.setImageResource(R.drawable.ic_action_music_light);
                break;

            case "video_file_type":
                holder.thumbnailImageView.setImageResource(R.drawable.ic_action_video_light);
                break;

            case "document_file_type":
                holder.thumbnailImageView.setImageResource(R.drawable.ic_action_document_file_light);
                break;

            case "unkown_file_type":
                holder.thumbnailImageView.setImageResource(R.drawable.ic_action_file_light);
                break;

            // A type string with no case leaves the icon as it was. A recycled holder would then
            // still show the icon from the row it held before.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    /**
     * The container view is passed along with the position, so the receiver can act on the row's
     * view directly and not only on the data.
     */
    public interface OnAttachmentClickedListener {
        void onAttachmentClicked(int position, View parentView);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView thumbnailImageView;
        TextView fileNameTextView;
        ImageView closeImageView;
        View parentView;

        OnAttachmentClickedListener attachmentClickedListener;

        public ViewHolder(@NonNull View itemView, OnAttachmentClickedListener onAttachmentClickListener) {
            super(itemView);
            thumbnailImageView = itemView.findViewById(R.id.item_attachment_thumbnail_image_view);
            fileNameTextView = itemView.findViewById(R.id.item_attachment_file_name_text_view);
            closeImageView = itemView.findViewById(R.id.item_attachment_cancel_image_view);
            parentView = itemView.findViewById(R.id.parent_view_attachment_container);

            this.attachmentClickedListener = onAttachmentClickListener;

            // Only the cancel image gets the listener, so a tap elsewhere on the row does nothing
            // here.
            closeImageView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            attachmentClickedListener.onAttachmentClicked(getAdapterPosition(), parentView);
        }
    }
}
