package com.lorriza.android.ui.interfaces;

import com.lorriza.android.ui.library.ItemWrapper;

/**
 * An interface that sends download actions to the parent.
 */

public interface PackageRowUiStateListener {
    /**
     * @param itemWrapper   the item wrapper of the clicked package row.
     * @param modifiedState the modified state of the itemWrapper, so the
     *                      code knows which click is invoked.
     * @see ItemWrapper
     */

    void onDeleteClicked(ItemWrapper itemWrapper, int modifiedState);

    /**
     * Each click passes the state the row moved to, so the handler can tell which action was
     * invoked.
     */
    void onReadOnlineClicked(ItemWrapper itemWrapper, int modifiedState);

    void onReadOfflineClicked(ItemWrapper itemWrapper, int modifiedState);

    void onDownloadClicked(ItemWrapper itemWrapper, int modifiedState);

    /**
     * Unlike the other callbacks, cancel reports only the row position.
     */
    void onCanceledClicked(int position);


}
