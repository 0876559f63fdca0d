/*
 * Holds typed references to the views of the install-plugin fragment layout, including two
 * included sub-layouts. inflate inflates R.layout.fragment_install_plugin and passes the root to
 * bind. bind looks up eight required children in a fixed order and hands the error-dialog and
 * install-state include roots to LayoutExpandedErrorDialogBinding.bind and
 * LayoutInstallStateBinding.bind. It then builds the instance from the results. The first missing
 * required view, outer or inner, ends binding with a NullPointerException.
 */
package io.weldaria.install.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.install.core.R;

public final class FragmentInstallPluginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView cancelButtonBtn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat errorDialogLayout;

  /**
   * Wraps the included error dialog; the views inside that include are reached through this
   * binding's own fields.
   */
  @NonNull
  public final LayoutExpandedErrorDialogBinding layoutErrorDialog;

  @NonNull
  public final TextView message;

  /**
   * Wraps the included install-state panel, giving access to its progress bars and text views.
   */
  @NonNull
  public final LayoutInstallStateBinding pluginStateLayout;

  @NonNull
  public final TextView titleTextview;

  private FragmentInstallPluginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBtn, @NonNull TextView cancelButtonBtn, @NonNull CardView cardView,
      @NonNull LinearLayoutCompat errorDialogLayout,
      @NonNull LayoutExpandedErrorDialogBinding layoutErrorDialog, @NonNull TextView message,
      @NonNull LayoutInstallStateBinding pluginStateLayout, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.cancelButtonBtn = cancelButtonBtn;
    this.cardView = cardView;
    this.errorDialogLayout = errorDialogLayout;
    this.layoutErrorDialog = layoutErrorDialog;
    this.message = message;
    this.pluginStateLayout = pluginStateLayout;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards lets parent supply layout
    // parameters. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_install_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallPluginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.cancel_button_btn;
      TextView cancelButtonBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonBtn == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.error_dialog_layout;
      LinearLayoutCompat errorDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogLayout == null) {
        break missingId;
      }

      id = R.id.layout_error_dialog;
      View layoutErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorDialog == null) {
        break missingId;
      }
      // The nested binding runs before message and the later lookups. So if a view inside the
      // dialog is missing, that inner view is reported even when message or title_textview is also
      // missing.
      LayoutExpandedErrorDialogBinding binding_layoutErrorDialog = LayoutExpandedErrorDialogBinding.bind(layoutErrorDialog);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.plugin_state_layout;
      View pluginStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pluginStateLayout == null) {
        break missingId;
      }
      // The same rule holds for this include: its bind throws with the inner ID, for example
      // general_progress_bar, rather than plugin_state_layout.
      LayoutInstallStateBinding binding_pluginStateLayout = LayoutInstallStateBinding.bind(pluginStateLayout);

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a ConstraintLayout therefore
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentInstallPluginBinding((ConstraintLayout) rootView, actionBtn,
          cancelButtonBtn, cardView, errorDialogLayout, binding_layoutErrorDialog, message,
          binding_pluginStateLayout, titleTextview);
    }
    // getResourceName turns the failing int ID into its full resource name for the message, so the
    // log shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
