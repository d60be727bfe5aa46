/*
 * Lays out a RecyclerView of picture cells from a LocalMedia list. One add cell follows them when
 * the grid is editable and holds fewer than selectMax pictures (nine by default). A tap on a
 * picture reports its current adapter position to the OnPictureClickListener, and a tap on the add
 * cell calls the OnAddPicClickListener; either listener may be unset. setList keeps the caller's
 * list itself, so later changes the caller makes show only after the adapter is notified.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid over a list shared with the screen: one cell per picture, then an add cell while an
 * editable grid holds fewer pictures than the cap.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_ADD = 2;

    private final LayoutInflater inflater;
    private final boolean editable;
    private OnAddPicClickListener addPicClickListener;
    private OnPictureClickListener itemClickListener;
    /**
     * Starts empty so the counts work before setList; a null passed to setList would make size()
     * throw.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The picture count at which the add cell disappears; a longer list is shown whole, not
     * trimmed.
     */
    private int selectMax = 9;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnPictureClickListener {
        void onItemClick(int position, View v);
    }

    public ImageGridAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this(context, addPicClickListener, true);
    }

    public ImageGridAdapter(Context context, OnAddPicClickListener addPicClickListener, boolean editable) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        this.editable = editable;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setData(List<LocalMedia> list) {
        setList(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        setSelectMax(maxCount);
    }

    public void setOnItemClickListener(OnPictureClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnAddPicClickListener(OnAddPicClickListener addPicClickListener) {
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * E.g. an editable grid with 3 of 9 pictures shows the add cell and one with 9 of 9 hides it;
     * a read-only grid never shows it.
     */
    private boolean showsAddCell() {
        return editable && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and the add cell this gives 4 positions: 0 to 2 are pictures and 3 is
        // the add cell.
        return list.size() + (showsAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the pictures is the add cell, which getItemCount allows only as the
        // last position.
        return position < list.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The add cell has its own layout; picture cells use the grid layout, where the holder
        // finds iv_image.
        int layout = viewType == TYPE_ADD ? R.layout.griditem_image_add : R.layout.griditem_image_grid;
        return new ViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            // The add cell has no image to load, so binding ends here.
            return;
        }
        Glide.with(holder.itemView.getContext()).load(list.get(position).getPath())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.dividerLine_color))
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition gives the holder's position at tap time, not at bind
                    // time, so it stays right after items move; it is NO_POSITION (-1) for a
                    // removed item not yet laid out again.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
        }
    }
}
