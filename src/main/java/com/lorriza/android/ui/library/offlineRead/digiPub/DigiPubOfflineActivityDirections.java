/*
 * Exposes the only navigation direction from this reader activity, the global action to the login
 * fragment, by delegating to MainAppNavGraphDirections; the private constructor leaves only static
 * use.
 */
package com.lorriza.android.ui.library.offlineRead.digiPub;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class DigiPubOfflineActivityDirections
{

    private DigiPubOfflineActivityDirections()
    {
    }// end DigiPubOfflineActivityDirections()

    @NonNull
    public static NavDirections actionGlobalLoginFragment()
    {
        return MainAppNavGraphDirections.actionGlobalLoginFragment();
    }// end public static NavDirections actionGlobalLoginFragment()

}// end DigiPubOfflineActivityDirections Class
