/*
 * Pairs one library Item with the state its list row shows: flags for loading, waiting, canceled,
 * completed and loaded, plus a download percentage. Every flag starts false and the percentage
 * starts at 0. Each setter changes one value and nothing here keeps the flags consistent with one
 * another, so setting one state leaves the others as they were.
 */
package com.lorriza.android.ui.library;

import com.lorriza.android.data.local.roomModels.packageService.Item;

import java.util.Objects;

public class ItemWrapper {
    private int packageId;
    private Item item;
    private boolean isLoading;
    private boolean isCanceled;
    private boolean isCompleted;
    private boolean isWaiting;
    private boolean isLoaded;
    /**
     * Stored as given; nothing here limits it to the 0 to 100 range.
     */
    private int progressPercentage;

    public ItemWrapper(Item item) {
        // getPackageId() here reads the field before anything assigns it, so packageId is 0 until
        // setPackageId is called.
        this.packageId = getPackageId();
        this.item = item;
        this.isLoading = false;
        this.isCanceled = false;
        this.isCompleted = false;
        this.isWaiting = false;
        this.isLoaded = false;
        this.progressPercentage = 0;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setCanceled(boolean canceled) {
        this.isCanceled = canceled;
    }

    public void setCompleted(boolean completed) {
        this.isCompleted = completed;
    }

    public void setLoaded(boolean loaded) {
        this.isLoaded = loaded;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public void setWaiting(boolean waiting){
        this.isWaiting = waiting;
    }

    public int getPackageId() {
        return packageId;
    }

    public Item getItem() {
        return item;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isCompleted() {
        return isCompleted;
    }
    public boolean isWaiting() {
        return isWaiting;
    }
    public int getProgressPercentage() {
        return progressPercentage;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only packageId and item; the state flags and percentage are ignored, so a
        // row whose download state changes still equals its earlier copy. item must be non-null on
        // this side, since it is dereferenced directly.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemWrapper that = (ItemWrapper) o;
        return packageId == that.packageId &&
                item.equals(that.item);
    }

    /**
     * Hashes the same two fields that equals compares, so wrappers that are equal also hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(packageId, item);
    }
}
