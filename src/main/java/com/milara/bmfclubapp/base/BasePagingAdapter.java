package com.milara.bmfclubapp.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.LinkedHashSet;

import delegate.MultiTypeDelegate;

/**
 * Paging adapter that uses one layout or a multi-type delegate and dispatches item and child
 * clicks by adapter position.
 */
public abstract class BasePagingAdapter<T> extends PagingDataAdapter<T, BaseViewHolder> {

    OnItemClickListener itemClickListener;          // Item 点击监听
    OnItemLongClickListener itemLongClickListener;  // Item 长按监听
    OnItemChildClickListener childClickListener;    // Item 子控件点击监听
    OnItemChildLongClickListener childLongClickListener;  // Item 子控件长按监听

    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    private int layoutId;
    private MultiTypeDelegate<T> multiTypeDelegate; // 多类型条目

    /* 单类型构造函数 */
    public BasePagingAdapter(int layoutId, DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);

        this.layoutId = layoutId;
    }

    /* 多类型构造函数 */
    public BasePagingAdapter(MultiTypeDelegate<T> multiTypeDelegate, DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);

        this.multiTypeDelegate = multiTypeDelegate;
    }

    // 多类型条目需调用此方法获取 viewType
    @Override
    public int getItemViewType(int position) {
        // Without a delegate every row gets the default view type, and the single layoutId is
        // used.
        return multiTypeDelegate != null ? multiTypeDelegate.getItemType(getItemAt(position)) : super.getItemViewType(position);
    }

    public T getItemAt(int position) {
        return getItem(position);
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        if (multiTypeDelegate != null) {
            viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(multiTypeDelegate.getLayoutId(viewType), parent, false));
        } else {
            viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        // Listeners are attached once per view holder, so listeners set after holders are created
        // do not reach those holders.
        bindClickListeners(viewHolder, viewType);
        return viewHolder;
    }

    /**
     * 绑定点击事件
     */
    public void bindClickListeners(BaseViewHolder holder, int viewType) {
        // item 点击
        if(itemClickListener != null){
            holder.itemView.setOnClickListener(view -> onItemClick(holder,view));
        }
        // item 长按
        if(itemLongClickListener != null){
            holder.itemView.setOnLongClickListener(view -> onItemLongClick(holder,view));
        }

        // item 子View点击
        if(childClickListener != null){
            // Child ids missing from this view type's layout are skipped.
            for (int viewId : getChildClickViewIds()) {
                View view = holder.itemView.findViewById(viewId);
                if (view != null) {
                    view.setClickable(true);
                    view.setOnClickListener(v -> onItemChildClick(holder,view, v));
                }
            }
        }

        // item 子View长按
        if(childLongClickListener != null){
            // The same id set serves long clicks; no separate set exists.
            for (int viewId : getChildClickViewIds()) {
                View view = holder.itemView.findViewById(viewId);
                if (view != null) {
                    view.setClickable(true);
                    view.setOnLongClickListener(v -> onItemChildLongClick(holder,view, v));
                }
            }
        }
    }

    /**
     * Called when an item in the list has been clicked.
     */
    private void onItemClick(BaseViewHolder holder, View view) {
        // A negative position means the holder is no longer bound, so the click is dropped.
        int position = holder.getBindingAdapterPosition();
        if(position >= 0){
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Called when an item in the list has been long clicked.
     *
     * @return true If the callback consumed the long click, false otherwise.
     */
    private boolean onItemLongClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if(position >= 0){
            // Unbound holders report the long click as not consumed.
            return itemLongClickListener.onItemLongClick(position);
        }
        return false;
    }

    /**
     * Called when a view in the list has been clicked.
     *
     * @param adapter the child view passed on to the listener
     * @param view The view that was clicked.
     */
    private void onItemChildClick(BaseViewHolder holder, View adapter, View view) {
        int position = holder.getBindingAdapterPosition();
        if(position >= 0){
            // The clicked child view is passed along with the item position.
            childClickListener.onItemChildClick(adapter,position);
        }
    }

    /**
     * Called when a view in the list has been long clicked.
     *
     * @param adapter the child view passed on to the listener
     * @param view The view that was clicked.
     * @return true if the callback consumed the long click, false otherwise.
     */
    private boolean onItemChildLongClick(BaseViewHolder holder, View adapter, View view) {
        int position = holder.getBindingAdapterPosition();
        if(position >= 0){
            return childLongClickListener.onItemChildLongClick(adapter,position);
        }
        return false;
    }

    /**
     * Returns the live set, so changes to it affect holders created afterwards.
     */
    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /**
     *  为item的子View设置监听器
     * @param viewIds view's id
     */
    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            // The set drops duplicate ids and keeps the order they were added in.
            childClickViewIds.add(viewId);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


    public void setOnItemChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }


    public void setOnItemChildLongClickListener(OnItemChildLongClickListener childLongClickListener) {
        this.childLongClickListener = childLongClickListener;

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener{
        boolean onItemLongClick(int position);
    }

    public interface OnItemChildClickListener{
        void onItemChildClick(View view,int position);
    }

    public interface OnItemChildLongClickListener{
        boolean onItemChildLongClick(View view,int position);
    }
}
