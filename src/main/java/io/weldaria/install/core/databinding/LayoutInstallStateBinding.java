/*
 * Holds typed references to the views of the install-state layout: a ConstraintLayout Group, two
 * ProgressBars and three TextViews. inflate inflates R.layout.layout_install_state and delegates
 * to bind, which FragmentInstallPluginBinding also calls on its plugin_state_layout include. bind
 * finds six required children in order and either returns a fully populated binding or throws a
 * NullPointerException with the first missing ID.
 */
package io.weldaria.install.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.install.core.R;

public final class LayoutInstallStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no children of its own. It changes the visibility of the views
   * it references, so setting its visibility affects all of them together.
   */
  @NonNull
  public final Group downloadGroup;

  @NonNull
  public final TextView downloadPercentageTextView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ProgressBar generalProgressBar;

  @NonNull
  public final TextView paymentPluginTv;

  @NonNull
  public final TextView versionStateTv;

  private LayoutInstallStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group downloadGroup, @NonNull TextView downloadPercentageTextView,
      @NonNull ProgressBar downloadProgressBar, @NonNull ProgressBar generalProgressBar,
      @NonNull TextView paymentPluginTv, @NonNull TextView versionStateTv) {
    this.rootView = rootView;
    this.downloadGroup = downloadGroup;
    this.downloadPercentageTextView = downloadPercentageTextView;
    this.downloadProgressBar = downloadProgressBar;
    this.generalProgressBar = generalProgressBar;
    this.paymentPluginTv = paymentPluginTv;
    this.versionStateTv = versionStateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstallStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstallStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only provides layout parameters. When
    // attachToParent is true the view is added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.layout_install_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstallStateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.download_group;
      Group downloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroup == null) {
        break missingId;
      }

      id = R.id.download_percentage_text_view;
      TextView downloadPercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercentageTextView == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      // The six lookups run in field order. A layout lacking both general_progress_bar and
      // version_state_tv therefore reports general_progress_bar.
      id = R.id.general_progress_bar;
      ProgressBar generalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (generalProgressBar == null) {
        break missingId;
      }

      id = R.id.payment_plugin_tv;
      TextView paymentPluginTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentPluginTv == null) {
        break missingId;
      }

      id = R.id.version_state_tv;
      TextView versionStateTv = ViewBindings.findChildViewById(rootView, id);
      if (versionStateTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new LayoutInstallStateBinding((ConstraintLayout) rootView, downloadGroup,
          downloadPercentageTextView, downloadProgressBar, generalProgressBar, paymentPluginTv,
          versionStateTv);
    }
    // The binding is built in full or not at all, so no partly filled instance ever escapes. The
    // resource name in this message is the only pointer to which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
