/*
 * Binds paged comments into rows with avatar, name, time, like count and state, content, reply
 * count and the quoted comment being answered. The quoted comment arrives as a loose object and is
 * turned into a typed bean through the adapter's one Gson instance. The like button is registered
 * as a child click view so the screen can handle likes per row.
 */
package com.milara.bmfclubapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.utils.DateUtils;

/**
 * 评论列表
 */
public class CommentAdapter extends BasePagingAdapter<CommentInfoBean> {
    /**
     * Created once in the constructor and reused for each bind.
     */
    private final Gson gson;

    public CommentAdapter() {
        super(R.layout.item_comment, new DiffUtil.ItemCallback<CommentInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull CommentInfoBean oldItem, @NonNull CommentInfoBean newItem) {
                // The comment id identifies a row.
                return oldItem.getCommentId() == newItem.getCommentId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull CommentInfoBean oldItem, @NonNull CommentInfoBean newItem) {
                // Rebinds when content, user name, like count text or reply count changes; a
                // change only in like status or the quoted comment does not.
                return TextUtils.equals(newItem.getCommContent(), oldItem.getCommContent())
                        && TextUtils.equals(newItem.getCommUsername(), oldItem.getCommUsername())
                        && TextUtils.equals(newItem.getLikedNum(), oldItem.getLikedNum())
                        && newItem.getSonCommentCount() == oldItem.getSonCommentCount();
            }
        });
        // Registers the like text so clicks on it reach the child click listener.
        addChildClickViewIds(R.id.tv_comment_item_like);
        gson = new Gson();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        CommentInfoBean item = getItem(position);
        Object replyComment = item.getReplyComment();
        CommentInfoBean.ReplyCommentBean replyComm = null;
        // 被回复的评论以未映射的 JSON 对象返回，需再转换一次
        if (replyComment instanceof LinkedTreeMap) {
            // The loose map is written back to JSON and read again as ReplyCommentBean to get
            // typed fields. A null or non-map value leaves replyComm null.
            String comment = gson.toJson(replyComment);
            replyComm = gson.fromJson(comment, CommentInfoBean.ReplyCommentBean.class);
        }

        // Creation time in seconds is scaled to milliseconds. A reply count of 3 shows "3条回复", and
        // 0 hides it with GONE. When a quoted comment exists it reads "|  @name：content";
        // otherwise the line is emptied and hidden.
        helper.setText(R.id.tv_comment_item_name, item.getCommUsername())
                .setText(R.id.tv_comment_item_time,
                        DateUtils.formatDate(item.getCreateTime() * 1000L,
                                DateUtils.getThreadFormat("MM-dd  HH:mm")))
                .setText(R.id.tv_comment_item_like, item.getLikedNum())
                .setText(R.id.tv_comment_item_content, item.getCommContent())
                .setText(R.id.tv_comment_item_reply_count, item.getSonCommentCount() + "条回复")
                .setGone(R.id.tv_comment_item_reply_count, item.getSonCommentCount() == 0)
                .setText(R.id.tv_comment_reply, replyComm == null ? "" :
                        String.format("|  @%s：%s",
                                replyComm.getReplyUsername(),
                                replyComm.getCommContent()))
                .setGone(R.id.tv_comment_reply, replyComm == null);
        TextView tvLike = helper.getView(R.id.tv_comment_item_like);
        // The like icon is drawn on the right of the count: the selected icon when likedStatus is
        // 1, the plain one for any other value.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                item.getLikedStatus() == 1 ? R.drawable.ic_like_sel_s : R.drawable.ic_like_s, 0);

        // Loads the commenter portrait as a circle, with the default head image as placeholder.
        GlideRequests.withView(helper.itemView).load(item.getCommUserPortrait())
                .placeholder(R.drawable.user_head_default)
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_comment_item_avatar));
    }
}
