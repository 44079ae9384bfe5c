package com.lorriza.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorriza.android.AppTest;
import com.lorriza.android.R;

import org.junit.Test;

/** A1 start and routing, A2 log in. */
public class LoginTest extends AppTest {
    @Test
    public void withoutSessionTheAppOpensOnLogin() {
        launch();
        assertEquals(R.id.loginFragment, destination());
    }

    @Test
    public void studentLogsInAndLandsOnLibraryWithStudentTabs() {
        signIn("student1");
        assertEquals(R.id.libraryFragment, destination());
        Menu menu = this.<BottomNavigationView>view(R.id.nav_view).getMenu();
        assertNotNull(menu.findItem(R.id.assignmentsHostFragment));
        assertEquals(5, menu.size());
    }

    @Test
    public void wrongPasswordIsRefused() {
        launch();
        this.<TextView>view(R.id.login_username_edit).setText("student1");
        this.<TextView>view(R.id.login_password_edit).setText("Wrong12345");
        view(R.id.login_button).performClick();
        waitFor(() -> backend.requestLog().stream().anyMatch(r -> r.contains("auth/login")));
        idle();
        assertEquals(R.id.loginFragment, destination());
    }
}
