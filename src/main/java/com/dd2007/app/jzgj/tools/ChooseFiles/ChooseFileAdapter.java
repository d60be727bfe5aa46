/*
 * Binds rows of a file-picker list. The base adapter calls convert for each row, which casts the
 * item to ChooseFileItem and hands it to bindItem. bindItem sets the name, a line with the date
 * and size, a thumbnail, and a check mark that follows the item's checked flag. An item of type 1
 * has its url loaded as an image. An item of type 0 gets a document icon chosen from its MIME
 * type. Other type values change neither the image nor its background. Every Glide load shares one
 * RequestOptions that skips both the memory cache and the disk cache.
 */
package com.dd2007.app.jzgj.tools.ChooseFiles;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class ChooseFileAdapter extends BaseQuickAdapter {
    private Context context;
    private RequestOptions requestOptions;

    public ChooseFileAdapter(Context context) {
        // The adapter starts with no item list; rows appear only after data is supplied through
        // the base adapter.
        super(R.layout.item_choose_files,null);
        this.context = context;
        // Built once and reused for every row. Because both caches are skipped, each bind reloads
        // the image or icon from its source.
        requestOptions = new RequestOptions();
        requestOptions
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

    }
    @Override
    protected void convert(BaseViewHolder helper, Object itemData) {
        // Throws ClassCastException if the adapter holds anything other than a ChooseFileItem.
        ChooseFileItem item = (ChooseFileItem) itemData;
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, ChooseFileItem item) {
        int type = item.getType();
        // The description is the date with its year, then two spaces, then the size. The date is
        // passed to DateUtils as epoch milliseconds, and the byte count is turned into a readable
        // unit, such as 2048 bytes shown in kilobytes.
        helper.setText(R.id.tv_choose_files_name, item.getName())
                .setText(R.id.tv_choose_files_desc,DateUtils
                        .formatDateTime(context, item.getDate(),
                                DateUtils.FORMAT_SHOW_YEAR) +
                "  " + formatSize(String.valueOf(item.getSize())));
                if(type == 1){
                    // Sets a divider-colored background on the image view before Glide loads into
                    // it, so that color shows wherever the loaded image leaves the view uncovered.
                    helper.getView(R.id.img_choose_files).setBackgroundColor(context.getResources().getColor(R.color.dividerLine_color));
                   Glide.with(context)
                            .load(item.getUrl())
                            .apply(requestOptions)
                            .into((ImageView) helper.getView(R.id.img_choose_files));
                }
                else if(type == 0){
                    // Clears the background that an earlier type 1 bind may have left on this
                    // recycled view.
                    helper.getView(R.id.img_choose_files).setBackground(null);
                    // mimeType must be non-null here, because equals is called on it directly.
                    String mime = item.getMimeType();
                    // Default icon used when the MIME type matches none of the Word, Excel, PDF or
                    // PowerPoint checks below; for the Office formats both the legacy type and the
                    // OpenXML type are accepted.
                    int shownImage = R.mipmap.ic_choose_file_doc;
                    if (mime.equals("application/msword") || mime.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                        shownImage = R.mipmap.icon_doc;
                    } else if (mime.equals("application/vnd.ms-excel") || mime.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                        shownImage = R.mipmap.icon_xls;
                    } else if (mime.equals("application/pdf")) {
                        shownImage = R.mipmap.icon_pdf;
                    } else if (mime.equals("application/vnd.ms-powerpoint") || mime.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                        shownImage = R.mipmap.icon_ppt;
                    }
                    // Loads the chosen drawable resource id through Glide with the same
                    // cache-skipping options.
                    Glide.with(context)
                            .load(shownImage)
                            .apply(requestOptions)
                            .into((ImageView) helper.getView(R.id.img_choose_files));
                }
        ((ImageView) helper.getView(R.id.img_choose)).
                setImageResource(item.isChecked()? R.mipmap.ic_choose_btn_pressed: R.mipmap.ic_choose_btn_normal);

    }
    /**
     * Expects a decimal string, since Long.valueOf throws NumberFormatException for anything else;
     * bindItem passes String.valueOf of a long, so that call always parses.
     */
    public String formatSize(String str){
        String fileSize = Formatter.formatFileSize(context,Long.valueOf(str));
        return fileSize;
    }
}
