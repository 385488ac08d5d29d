/*
 * Callback an adapter uses to report a tapped item, with a long-press variant.
 */
package com.mitetec.ngcommon.interfaces;

public interface RecyclerViewClickListener<T> {
    public void onItemClick(T object);


    interface LongClickListener<T> extends RecyclerViewClickListener<T> {
        void OnLongClick(T object);
    }
}
