/*
 * Single callback carrying the clicked BadgeItem and its list position.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.BadgeItem;

public interface BadgeItemClickListener {
    void onBadgeClickListener(BadgeItem badgeItem, int position);
}
