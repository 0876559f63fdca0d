/*
 * Holds typed references to the views of the install-plugin activity layout. Either inflate
 * overload inflates R.layout.activity_install_plugin and hands the root to bind. bind looks up
 * each required child by ID, binds the included footer through LayoutWeldariaFooterBinding, and
 * returns an instance whose final fields never change afterwards. It throws a NullPointerException
 * naming the first required ID it cannot find.
 */
package io.weldaria.install.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.install.core.R;

public final class ActivityInstallPluginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout activityContainer;

  @NonNull
  public final CoordinatorLayout activityLayout;

  @NonNull
  public final View bar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The only field that may be null. bind stores whatever the main_layout lookup returns without
   * checking it, so callers must test this field before use.
   */
  @Nullable
  public final LinearLayout mainLayout;

  @NonNull
  public final LayoutWeldariaFooterBinding weldariaFooterLayout;

  private ActivityInstallPluginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout activityContainer, @NonNull CoordinatorLayout activityLayout,
      @NonNull View bar, @NonNull FragmentContainerView fragmentContainer,
      @Nullable LinearLayout mainLayout, @NonNull LayoutWeldariaFooterBinding weldariaFooterLayout) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.activityLayout = activityLayout;
    this.bar = bar;
    this.fragmentContainer = fragmentContainer;
    this.mainLayout = mainLayout;
    this.weldariaFooterLayout = weldariaFooterLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout parameters.
    // Attaching is done by hand below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_install_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallPluginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.activity_container;
      LinearLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      // No lookup here: activityLayout is the root itself, so it and getRoot() return the same
      // object. The cast throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      CoordinatorLayout activityLayout = (CoordinatorLayout) rootView;

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // A null result is accepted for this view, matching the @Nullable field. The next step
      // reassigns id, so this ID can never be the one reported as missing.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.weldaria_footer_layout;
      View weldariaFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (weldariaFooterLayout == null) {
        break missingId;
      }
      // The footer's own bind throws if any of the footer's required views is missing. It reports
      // the inner ID, not weldaria_footer_layout.
      LayoutWeldariaFooterBinding binding_weldariaFooterLayout = LayoutWeldariaFooterBinding.bind(weldariaFooterLayout);

      return new ActivityInstallPluginBinding((CoordinatorLayout) rootView, activityContainer,
          activityLayout, bar, fragmentContainer, mainLayout, binding_weldariaFooterLayout);
    }
    // id holds the last ID assigned before the break, so the message names the first missing view
    // in lookup order. For example, if bar is absent the text ends with the resource name of
    // R.id.bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
