/*
 * Binds activity_epub_online to typed fields. inflate builds the views and always hands the root
 * to bind. bind looks up the loading indicator, tab layout, tab pager, toolbar and page pager, in
 * that order, wrapping the toolbar in a ToolbarBinding. The first absent id ends bind with a
 * NullPointerException naming it, so a returned binding never holds a null view.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorriza.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references for activity_epub_online, whose root is the drawer holding the contents and
 * pages tabs beside the toolbar and the page pager.
 */
public final class ActivityEpubOnlineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast requires the layout's root to be a DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CircularProgressIndicator epubOnlineLoading;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Pages the tab contents; it has the same type as viewPager, so swapping the two compiles but
   * shows the wrong content.
   */
  @NonNull
  public final ViewPager2 tabViewPager;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The pager for the book pages themselves, found under view_pager, distinct from tab_view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityEpubOnlineBinding(@NonNull DrawerLayout rootView,
      @NonNull CircularProgressIndicator epubOnlineLoading, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 tabViewPager, @NonNull ToolbarBinding toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.epubOnlineLoading = epubOnlineLoading;
    this.tabLayout = tabLayout;
    this.tabViewPager = tabViewPager;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpubOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and its layout params are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpubOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_epub_online, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpubOnlineBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path can name the absent view.
    int id;
    // Any failed lookup breaks out of this block; only a full set of views reaches the return
    // inside it.
    missingId: {
      id = R.id.epub_online_loading;
      CircularProgressIndicator epubOnlineLoading = ViewBindings.findChildViewById(rootView, id);
      if (epubOnlineLoading == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view_pager;
      ViewPager2 tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped so its children have typed access.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityEpubOnlineBinding((DrawerLayout) rootView, epubOnlineLoading, tabLayout,
      tabViewPager, binding_toolbar, viewPager);
    }
    // E.g. a missing tab strip gives "Missing required view with ID:
    // com.lorriza.android:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
