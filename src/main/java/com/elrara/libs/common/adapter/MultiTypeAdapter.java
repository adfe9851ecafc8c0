/*
 * List adapter whose items build their own row holders. getView asks the item's ViewHolderFactory
 * for a holder when no row is recycled, stores the holder in the row's tag, and on reuse takes it
 * back from that tag and rebinds it. View types come from the item's exact class, looked up in an
 * index built from the constructor array; any class not listed, including subclasses, falls back
 * to type 0.
 */
package com.elrara.libs.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 适配多种类型的数据列表
 */
public class MultiTypeAdapter<T extends ViewHolderFactory> extends BaseAdapter {
    protected final List<T> items;
    private Map<Class,Integer> typeIndexes = new HashMap<Class, Integer>(10);

    public MultiTypeAdapter(List<T> items,Class<? extends ViewHolderFactory>[] viewTypes) {
        this.items = items;
        // The position in the array becomes the view type id; for example, {A, B} maps A to 0 and
        // B to 1. A null array leaves the index empty.
        for (int i = 0; viewTypes!=null&& i < viewTypes.length; i++) {
            typeIndexes.put(viewTypes[i],i);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        Integer type = typeIndexes.get(items.get(position).getClass());
        return type==null?0:type;
    }

    @Override
    public int getViewTypeCount() {
        // Reports at least one type, because with an empty index every item gets type 0.
        return typeIndexes.size()==0?1:typeIndexes.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        T item = items.get(i);
        ItemViewHolder holder;
        if (convertView == null) {
            holder = item.createViewHolder(viewGroup);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.bind(item);
        return convertView;
    }
}
