/*
 * Acts as the app-wide logout handler: setHandler registers this ViewModel with GlobalNavigator,
 * which then calls logout. Logout requests become one-shot SingleLiveEvent values that the UI
 * observes, and setUserRole passes the chosen role on the same way.
 */
package com.lorriza.android.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lorriza.android.data.repository.Repository
import com.lorriza.android.ui.interfaces.GlobalNavigationHandler
import com.lorriza.android.utils.GlobalNavigator
import com.lorriza.android.utils.PackageUtils
import com.lorriza.android.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(application: Application, private val repository: Repository) :
    AndroidViewModel(application), GlobalNavigationHandler {

    private var _isLogoutClicked = SingleLiveEvent<Boolean>()

    private var _isUserRoleSet = SingleLiveEvent<String>()
    private var _isLogoutFromToken = SingleLiveEvent<String>()
    val isLogoutClicked: SingleLiveEvent<Boolean>
        get() = _isLogoutClicked
    val isLogoutFromToken: SingleLiveEvent<String>
        get() = _isLogoutFromToken

    val isUserRoleSet: SingleLiveEvent<String>
        get() = _isUserRoleSet

    override fun logout(logoutFromItemClick: String) {
        // Only the exact string "LogoutFromItemClick" clears the session and deletes package
        // directories here. Any other value is handed to observers of isLogoutFromToken unchanged.
        if (logoutFromItemClick == "LogoutFromItemClick") {
            repository.logout()
            PackageUtils.deleteDirPackages(getApplication<Application>().applicationContext)
            // setValue needs the main thread, so this branch expects a UI-thread caller.
            _isLogoutClicked.value = true
        } else {
            // postValue lets this branch run from a background thread, as a token-expiry callback
            // may.
            _isLogoutFromToken.postValue(logoutFromItemClick)
        }
    }

    fun setHandler() {
        GlobalNavigator.getGlobalNavigatorInstance().registerHandler(this)
    }

    fun setUserRole(userRole: String) {
        _isUserRoleSet.value = userRole
    }
}
